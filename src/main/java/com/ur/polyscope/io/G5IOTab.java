/*
 * Top-level IO card: a navigation accordion on the left and a FlippablePanel in the center holding
 * the robot, Modbus and Euromap67 tabs. The action factory is given the flippable panel before it
 * creates the navigation actions. enter and exit are passed on to whichever child card is active.
 */
package com.ur.polyscope.io;

import com.ur.injection.Builder;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.view.gui.ViewContext;
import com.ur.view.gui.treeview.BaseAccordionView;
import com.ur.view.io.Euromap67IOTab;
import com.ur.view.modbus.G5ModbusIOTab;

import gui.installation.RobotInstallationLookupService;
import gui.program.euromap67.Euromap67;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;

public class G5IOTab extends CardPanel {

  private final FlippablePanel flippablePanel = new FlippablePanel();

  @Inject
  public G5IOTab(
      final Builder builder,
      IOActionFactory actionFactory,
      RobotInstallationLookupService lookupService,
      ViewContext view) {

    flippablePanel.setCardParent(this);
    // This must come before the create calls below, because each action is built with the
    // factory's flipManager as it is at that moment.
    actionFactory.setFlipManager(flippablePanel);

    setLayout(new BorderLayout(5, 5));
    setBorder(BorderFactory.createMatteBorder(5, 5, 5, 5, G5LookAndFeel.BETWEEN_CARD_COLOR));
    setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
    final BaseAccordionView navigation = builder.get(BaseAccordionView.class);

    final AbstractButton standard =
        navigation.addSection(
            actionFactory.createShowRobotIOAction(),
            actionFactory.createShowRobotIOAction());

    final AbstractButton fieldBus =
        navigation.addSection(
            actionFactory.createShowModbusAction(),
            actionFactory.createShowModbusAction(),
            lookupService.getComponent(Euromap67.class).isEnabled()
                ? actionFactory.createEuromapAction()
                : null);

    // Replaces the names the factory set on the section buttons' actions with the internal and
    // external texts.
    standard.getAction().putValue(Action.NAME, view.getTextResource().internal());
    fieldBus.getAction().putValue(Action.NAME, view.getTextResource().external());

    add(navigation, BorderLayout.WEST);
    add(flippablePanel, BorderLayout.CENTER);

    flippablePanel.addCardPanel(setName(builder.get(G5RobotIOTab.class), "robotTab.ioTab"));
    flippablePanel.addCardPanel(setName(builder.get(G5ModbusIOTab.class), "modbusTab.ioTab"));
    flippablePanel.addCardPanel(setName(builder.get(Euromap67IOTab.class), "euromapTab.ioTab"));
    // Component 0, the first card added, is made the starting card.
    flippablePanel.getSwitchSupport().setCurrentCard((CardPanel) flippablePanel.getComponent(0));

    setName("robotTab.ioTab");
  }

  /**
   * Returns the component so the naming can be chained inside addCardPanel.
   */
  private CardPanel setName(CardPanel component, String name) {
    component.setName(name);
    return component;
  }

  @Override
  public void enter(Object context) {
    flippablePanel.enterActiveChild(context);
  }

  @Override
  public Object exit() {
    return flippablePanel.exitActiveChild();
  }
}
