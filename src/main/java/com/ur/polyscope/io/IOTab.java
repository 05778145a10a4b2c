/*
 * Builds two titled columns of DigitalNamedIO widgets from the IO service's pins once, at
 * construction, and keeps them in step with live data only between enter and exit. enter first
 * paints the latest robot state and the outputs' current values, then registers showInputs for
 * robot-state events with this panel as the key; exit unregisters that key, so the two must pair.
 * Output clicks write back through listeners added in the constructor, whether or not the card is
 * entered.
 */
package com.ur.polyscope.io;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.swing.CardPanel;
import com.ur.util.event.EventNotificationService;
import com.ur.view.gui.ViewContext;
import com.ur.view.io.IOService;
import com.ur.view.io.pin.ModifiablePin;
import com.ur.view.io.pin.Pin;
import com.ur.view.io.pin.StandardIOPin;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The G3 I/O tab: a DigitalNamedIO for each standard digital input and output. While the card is
 * entered the inputs follow the robot state. An output takes clicks when its modification choice is
 * 0, and each click sends its new level to the IO service.
 */
public class IOTab extends CardPanel {
  /**
   * Kept for enter and showInputs; both lists follow the IO service's pin order.
   */
  private final List<DigitalNamedIO> inputs = new ArrayList<>();
  private final List<DigitalNamedIO> outputs = new ArrayList<>();

  @Inject
  public IOTab(IOService ioService, ViewContext view) {
    setLayout(new GridLayout(1, 2));
    JPanel inputPanel = addColumn(view.getTextResource().inputNames());
    JPanel outputPanel = addColumn(view.getTextResource().outputNames());
    for (Pin<?> pin : ioService.getStandardDigitalInputPins()) {
      DigitalNamedIO input = new DigitalNamedIO();
      input.initialize(pin);
      input.setEnabled(false);
      inputs.add(input);
      inputPanel.add(input);
    }
    for (Pin<?> pin : ioService.getAllOutputs()) {
      // Outputs that are not StandardIOPin get no widget.
      if (pin instanceof StandardIOPin) {
        DigitalNamedIO output = new DigitalNamedIO();
        output.initialize(pin);
        // The widget's selected state after the click is sent as the output's new level.
        output.addActionListener(e -> ioService.setDigitalOutput(pin, output.isSelected()));
        outputs.add(output);
        outputPanel.add(output);
      }
    }
  }

  private JPanel addColumn(String title) {
    JPanel column = new JPanel();
    column.setLayout(new BoxLayout(column, BoxLayout.Y_AXIS));
    column.setBorder(BorderFactory.createTitledBorder(title));
    add(column);
    return column;
  }

  @Override
  public void enter(Object context) {
    showInputs(RobotState.getLatestRobotState());
    for (DigitalNamedIO output : outputs) {
      // Only Boolean.TRUE shows as high; null shows as low.
      output.setSelected(Boolean.TRUE.equals(output.getPin().getValue()));
      // The cast relies on each StandardIOPin output being a ModifiablePin; a modification choice
      // other than 0 disables the widget until the next enter.
      output.setEnabled(((ModifiablePin) output.getPin()).getModificationChoice() == 0);
    }
    EventNotificationService.register(this, RobotStateListener.class, this::showInputs);
  }

  @Override
  public Object exit() {
    EventNotificationService.unregister(this, RobotStateListener.class);
    return null;
  }

  private void showInputs(RobotState robotState) {
    for (DigitalNamedIO input : inputs) {
      // getPin() indexes digitalIn, and any nonzero byte selects the widget: digitalIn[0] == 1
      // checks the first input.
      input.setSelected(robotState.digitalIn[input.getPin().getPin()] != 0);
    }
  }
}
