/*
 * Checks the live I/O tabs. For G5 these are the navigation buttons, the cards they flip, and
 * which card follows the robot states published through RobotState.publish. For G3 these are input
 * labels that show the robot's levels and output labels that set their pin when clicked. The tests
 * reach widgets by position, through BorderLayout regions and child index 0, so they rely on that
 * layout.
 */
package com.ur.polyscope.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.injection.Builder;
import com.ur.monitor.RobotState;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.view.io.Euromap67IOTab;
import com.ur.view.io.pin.ModifiablePin;
import com.ur.view.modbus.G5ModbusIOTab;

import gui.installation.RobotInstallationLookupService;
import gui.program.euromap67.Euromap67;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

class IOTabTest {

  /**
   * Publishes a new all-low state with only digital input 0 set to the level. publish also stores
   * it as the latest state.
   */
  private static void publishInput0(int level) {
    RobotState state = new RobotState(true);
    state.digitalIn[0] = (byte) level;
    RobotState.publish(state);
  }

  private static Component region(G5IOTab tab, String region) {
    return ((BorderLayout) tab.getLayout()).getLayoutComponent(region);
  }

  private static List<AbstractButton> navigation(G5IOTab tab) {
    List<AbstractButton> buttons = new ArrayList<>();
    for (Component each : ((Container) region(tab, BorderLayout.WEST)).getComponents()) {
      buttons.add((AbstractButton) each);
    }
    return buttons;
  }

  private static List<String> texts(List<AbstractButton> buttons) {
    List<String> texts = new ArrayList<>();
    buttons.forEach(each -> texts.add(each.getText()));
    return texts;
  }

  /** The shown card of the G5 tab. */
  private static Component shownCard(G5IOTab tab) {
    // Returns the first visible child of the center FlippablePanel, or null when none is visible.
    for (Component each : ((FlippablePanel) region(tab, BorderLayout.CENTER)).getComponents()) {
      if (each.isVisible()) {
        return each;
      }
    }
    return null;
  }

  @Test
  void g5NavigationFlipsCardsAndOnlyTheShownCardFollowsTheRobot() {
    G5IOTab tab = TestHost.build("g5").get(G5IOTab.class);
    List<AbstractButton> buttons = navigation(tab);
    assertEquals(List.of("Internal", "Robot", "External", "Modbus"), texts(buttons));
    G5RobotIOTab robot = (G5RobotIOTab) shownCard(tab);
    G5DigitalNamedIO input0 = (G5DigitalNamedIO) ((Container) robot.getComponent(0)).getComponent(0);

    tab.enter(null);
    publishInput0(1);
    assertTrue(input0.isSelected());

    buttons.get(3).doClick(0);
    assertInstanceOf(G5ModbusIOTab.class, shownCard(tab));
    publishInput0(0);
    assertTrue(input0.isSelected());

    buttons.get(0).doClick(0);
    assertEquals(robot, shownCard(tab));
    assertFalse(input0.isSelected());
    tab.exit();
    publishInput0(1);
    assertFalse(input0.isSelected());
  }

  @Test
  void g5OffersEuromap67OnlyWhenEnabled() {
    Builder builder = TestHost.build("g5");
    builder.get(RobotInstallationLookupService.class).getComponent(Euromap67.class).setEnabled(true);
    G5IOTab tab = builder.get(G5IOTab.class);
    List<AbstractButton> buttons = navigation(tab);

    assertEquals(List.of("Internal", "Robot", "External", "Modbus", "Euromap67"), texts(buttons));
    buttons.get(4).doClick(0);
    assertInstanceOf(Euromap67IOTab.class, shownCard(tab));
  }

  @Test
  void g3TabShowsInputsAndSendsClickedOutputs() {
    IOTab tab = TestHost.build(null).get(IOTab.class);
    DigitalNamedIO input0 = (DigitalNamedIO) ((Container) tab.getComponent(0)).getComponent(0);
    DigitalNamedIO output0 = (DigitalNamedIO) ((Container) tab.getComponent(1)).getComponent(0);

    tab.enter(null);
    publishInput0(1);
    TestHost.click(input0);
    assertTrue(input0.isSelected());
    TestHost.click(output0);
    assertEquals(Boolean.TRUE, output0.getPin().getValue());

    tab.exit();
    ((ModifiablePin) output0.getPin()).setModificationChoice(1);
    tab.enter(null);
    TestHost.click(output0);
    assertEquals(Boolean.TRUE, output0.getPin().getValue());
    assertTrue(output0.isSelected());
  }
}
