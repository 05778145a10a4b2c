/*
 * Checks the name label that DigitalNamedIO and G5DigitalNamedIO build for a pin. It covers which
 * text wins among the pin number, defined name, action and assigned safety function, and how
 * clicks toggle the state and reach listeners. It also checks how a name wider than the label is
 * cut. Each test makes its own pins and labels, except that the last test sets a size in UIManager
 * and clears it again in finally.
 */
package com.ur.polyscope.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.resources.ButtonImageResource;
import com.ur.swing.URFontFactoryImpl;
import com.ur.view.io.pin.ConfigurableIOPin;
import com.ur.view.io.pin.InputPinAction;
import com.ur.view.io.pin.OutputPinAction;
import com.ur.view.io.pin.StandardIOPin;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class DigitalNamedIOTest {

  /**
   * The output label is initialized once and then follows the pin as the pin changes. It shows the
   * bare number "3", then the defined name, then the action's short name "Running", so an action
   * outranks a name. The input pin gets both a name and an action before initialize, and the
   * action wins there as well.
   */
  @Test
  void g3NameIsTheActionThenTheDefinedNameThenThePinNumber() {
    StandardIOPin output = new StandardIOPin(3, false);
    DigitalNamedIO outputLabel = new DigitalNamedIO();
    outputLabel.initialize(output);
    assertEquals("3", outputLabel.getLabel());
    output.setDefinedName("valve");
    assertEquals("valve", outputLabel.getLabel());
    output.setOutputAction(OutputPinAction.PROGRAM_RUNNING);
    assertEquals("Running", outputLabel.getLabel());

    StandardIOPin input = new StandardIOPin(1, true);
    input.setDefinedName("button");
    input.setIOPinAction(InputPinAction.START_PROGRAM);
    DigitalNamedIO inputLabel = new DigitalNamedIO();
    inputLabel.initialize(input);
    assertEquals("Start", inputLabel.getLabel());
  }

  /**
   * The G5 label text is HTML, so the checks look for the name between tags, as in ">Start<". Once
   * a safety function is assigned and updateView is called, its short name "Reset" replaces the
   * action's name. The same label is then reused by a second initialize with an output pin.
   */
  @Test
  void g5NameStartsWithAnAssignedSafetyFunction() {
    ConfigurableIOPin input = new ConfigurableIOPin(0, true);
    input.setIOPinAction(InputPinAction.START_PROGRAM);
    G5DigitalNamedIO label = new G5DigitalNamedIO(new URFontFactoryImpl());
    label.initialize(input);
    assertTrue(label.getLabelText().contains(">Start<"));

    input.assignFunction("Safeguard reset", "Reset");
    label.updateView();
    assertTrue(label.getLabelText().contains(">Reset<"));

    StandardIOPin output = new StandardIOPin(2, false);
    output.setOutputAction(OutputPinAction.PROGRAM_NOT_RUNNING);
    label.initialize(output);
    assertTrue(label.getLabelText().contains(">Not running<"));
  }

  /**
   * The listener reads isSelected, so the recorded true shows that listeners run after the state
   * has flipped. A selected, enabled label shows the rbs icon. After setEnabled(false), a click
   * changes neither the state nor the listener list. The label then shows the blueLed icon and
   * gray italic text.
   */
  @Test
  void clicksToggleOnlyWhileEnabledAndListenersSeeTheNewState() {
    DigitalNamedIO label = new DigitalNamedIO();
    label.initialize(new StandardIOPin(0, false));
    List<Boolean> seen = new ArrayList<>();
    label.addActionListener(e -> seen.add(label.isSelected()));

    TestHost.click(label);
    assertEquals(List.of(true), seen);
    assertSame(ButtonImageResource.rbs(), ((JLabel) label.getComponent(0)).getIcon());

    label.setEnabled(false);
    TestHost.click(label);
    assertTrue(label.isSelected());
    assertEquals(List.of(true), seen);
    assertSame(ButtonImageResource.blueLed(), ((JLabel) label.getComponent(0)).getIcon());
    assertTrue(((JLabel) label.getComponent(0)).getText().contains("<i><font color=\"gray\">"));
  }

  @Test
  void namesWiderThanTheLabelAreCut() {
    // The dimensions key gives the size the labels are laid out to. Both panels are sized to 80 by
    // 20 and laid out before initialize builds their text.
    UIManager.put("DigitalNamedIO.dimensions", new Dimension(80, 20));
    try {
      StandardIOPin pin = new StandardIOPin(0, true);
      pin.setDefinedName("a_very_long_name_for_a_pin");
      DigitalNamedIO g3 = new DigitalNamedIO();
      G5DigitalNamedIO g5 = new G5DigitalNamedIO(new URFontFactoryImpl());
      for (JPanel each : new JPanel[] {g3, g5}) {
        each.setSize(80, 20);
        each.doLayout();
      }
      g3.initialize(pin);
      g5.initialize(pin);

      JLabel g3Label = (JLabel) g3.getComponent(0);
      // The cut G3 text ends in "..." just before the closing tags, and the middle of the name,
      // "long_name", must be gone.
      assertTrue(g3Label.getText().endsWith("...</font></html>"));
      assertFalse(g3Label.getText().contains("long_name"));
      assertTrue(g5.getLabelText().endsWith("...</font></html>"));
      // G5 shrinks the font to the smallest size first.
      assertEquals(10, g5.getComponent(0).getFont().getSize());
    } finally {
      // A null value removes the key from UIManager, so labels built in later tests use the
      // default dimensions again.
      UIManager.put("DigitalNamedIO.dimensions", null);
    }
  }
}
