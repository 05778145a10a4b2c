/*
 * Drives the I/O names setup screen as a user would, through its package-visible fields. It
 * selects rows in the input and output lists, picks actions and program-stop choices, renames,
 * filters, and reads the rendered row texts. Each test builds a fresh host through TestHost for
 * generation "g5" or the default, then enters the screen bound to the setup tree's I/O node. The
 * generation decides whether that screen is IONamesTab or G5IONamesTab. The shared scenario
 * setUpAnInputAndAnOutput runs on both.
 */
package com.ur.polyscope.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.injection.Builder;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.safety.SafetyChangeListener;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.io.IOService;
import com.ur.view.io.pin.ConfigurableIOPin;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;
import com.ur.view.io.pin.ModifiablePin;
import com.ur.view.io.pin.Pin;
import com.ur.view.modbus.ModbusSignal;

import gui.polyscope.setup.treenodes.SetupTreeContainer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.junit.jupiter.api.Test;

class IONamesTabTest {

  /** The screen of the setup tree's I/O node, entered. */
  private static IONamesTab screen(String generation) {
    Builder builder = TestHost.build(generation);
    // The screen class comes from the setup tree's I/O node and the instance from the builder, so
    // the test gets whichever class the binder chose for the generation.
    IONamesTab screen = (IONamesTab) builder.get(builder.get(SetupTreeContainer.class).getTopLevelIONode().getScreenClass());
    // Entering the screen also makes it react to installation and safety events, which the refresh
    // test relies on.
    screen.enter(null);
    return screen;
  }

  private static JLabel render(ListCellRenderer<Object> renderer, Object value) {
    // Renders each value outside any shown list: a fresh JList, index 0, not selected and not
    // focused.
    return (JLabel) renderer.getListCellRendererComponent(new JList<>(), value, 0, false, false);
  }

  private static String row(JList<Object> list, int index) {
    return render(list.getCellRenderer(), list.getModel().getElementAt(index)).getText();
  }

  /** True when the component's cards are shown on the screen. */
  private static boolean shown(Component component, IONamesTab screen) {
    // Walks from the component up through its parents until it reaches the screen, and returns
    // false at the first hidden one, the component included. The component must lie inside the
    // screen, since reaching the screen is the only way the walk ends.
    for (; component != screen; component = component.getParent()) {
      if (!component.isVisible()) {
        return false;
      }
    }
    return true;
  }

  private static void rename(IONamesTab screen, String name) {
    // Sets the text, then fires the field's action event, which is the step that applies a rename
    // on this screen.
    screen.ioCustomNameTextField.setText(name);
    screen.ioCustomNameTextField.postActionEvent();
  }

  private static void setUpAnInputAndAnOutput(IONamesTab screen) {
    // Before any row is selected, the rename panel is hidden.
    assertFalse(shown(screen.renamePanel, screen));
    screen.inputNamesList.setSelectedIndex(0);
    assertTrue(shown(screen.digitalInActionComboBox, screen));
    assertFalse(shown(screen.choiceAtProgramStopComboBox, screen));
    screen.digitalInActionComboBox.setSelectedItem(InputPinAction.START_PROGRAM);
    Pin<?> input = (Pin<?>) screen.inputNamesList.getSelectedValue();
    assertEquals(InputPinAction.START_PROGRAM, ((InputActionPin) input).getIOPinAction());
    assertTrue(row(screen.inputNamesList, 0).endsWith(":  Start program"));

    screen.outputNamesList.setSelectedIndex(0);
    Pin<?> output = (Pin<?>) screen.outputNamesList.getSelectedValue();
    // Selecting an output clears the input selection, and the input-only action combo hides while
    // the output combos show.
    assertTrue(screen.inputNamesList.isSelectionEmpty());
    assertTrue(shown(screen.choiceAtProgramStopComboBox, screen));
    assertTrue(shown(screen.signalOptionsComboBox, screen));
    assertFalse(shown(screen.digitalInActionComboBox, screen));
    rename(screen, "valve");
    // "bad name" contains a space; the name stays "valve" afterwards, so the rejected rename
    // leaves the pin unchanged.
    rename(screen, "bad name");
    assertEquals("valve", output.getDefinedName());
    assertTrue(row(screen.outputNamesList, 0).endsWith(":  valve"));
    // doClick(0) presses the button without a hold delay, and the reset sets the defined name back
    // to null.
    screen.resetName.doClick(0);
    assertNull(output.getDefinedName());

    // Program-stop choice 2 ("High") and signal option 1 ("Locked in the I/O tab"). The row then
    // starts with " -", then the up-triangle mark, then the pin name digital_out[0].
    screen.choiceAtProgramStopComboBox.setSelectedIndex(2);
    screen.signalOptionsComboBox.setSelectedIndex(1);
    assertEquals(1, ((ModifiablePin) output).getModificationChoice());
    assertTrue(row(screen.outputNamesList, 0).startsWith(" -\u25b2 digital_out[0]"));
  }

  @Test
  void g5ScreenSetsUpInputsAndOutputs() {
    IONamesTab screen = screen("g5");
    assertEquals(G5IONamesTab.class, screen.getClass());
    setUpAnInputAndAnOutput(screen);
  }

  @Test
  void g3ScreenSetsUpInputsAndOutputs() {
    IONamesTab screen = screen(null);
    assertEquals(IONamesTab.class, screen.getClass());
    setUpAnInputAndAnOutput(screen);
  }

  @Test
  void eachProgramStopChoiceShowsItsMarkAndIsShownAgainForItsPin() {
    IONamesTab screen = screen(null);
    screen.outputNamesList.setSelectedIndex(0);
    // The marks follow the stub's choice order: blank for Unchanged, down triangle for Low, up
    // triangle for High, up-down arrow for High while running. Each sits at characters 2 and 3 of
    // the row.
    String[] marks = {"  ", "\u25bc ", "\u25b2 ", "\u2195 "};
    for (int choice = 0; choice < marks.length; choice++) {
      screen.choiceAtProgramStopComboBox.setSelectedIndex(choice);
      assertEquals(marks[choice], row(screen.outputNamesList, 0).substring(2, 4));
    }
    screen.outputNamesList.setSelectedIndex(1);
    assertEquals(0, screen.choiceAtProgramStopComboBox.getSelectedIndex());
    screen.outputNamesList.setSelectedIndex(0);
    assertEquals(3, screen.choiceAtProgramStopComboBox.getSelectedIndex());
  }

  @Test
  void theFilterNarrowsBothListsAndSeparatorsAreNeverSelected() {
    IONamesTab screen = screen("g5");
    assertTrue(IONamesTab.isSeparatorSelection(screen.inputNamesList.getModel().getElementAt(8)));
    screen.inputNamesList.setSelectedIndex(8);
    assertTrue(screen.inputNamesList.isSelectionEmpty());

    screen.ioFilter.setSelectedItem(IOService.IOFilter.Tool);
    assertEquals(2, screen.inputNamesList.getModel().getSize());
    assertEquals(2, screen.outputNamesList.getModel().getSize());
    assertTrue(row(screen.outputNamesList, 1).contains("tool_out[1]"));
    // The filter combo's own renderer shows the Registers entry as "Boolean registers".
    assertEquals("Boolean registers", ((JLabel) screen.ioFilter.getRenderer()
        .getListCellRendererComponent(new JList<>(), IOService.IOFilter.Registers, 0, false, false)).getText());
  }

  @Test
  void g5RefreshesOnInstallationLoadAndSafetyChangeOnlyWhileEntered() {
    IONamesTab screen = screen("g5");
    screen.inputNamesList.setSelectedIndex(0);
    Pin<?> input = (Pin<?>) screen.inputNamesList.getSelectedValue();

    input.setDefinedName("loaded");
    EventNotificationService.notifyListeners(InstallationStateListener.class, each -> each.installationLoaded(null));
    assertEquals("loaded", screen.ioCustomNameTextField.getText());
    input.setDefinedName("safety");
    EventNotificationService.notifyListeners(SafetyChangeListener.class, each -> each.safetyOnControllerUpdated(null));
    assertEquals("safety", screen.ioCustomNameTextField.getText());

    screen.exit();
    input.setDefinedName("later");
    EventNotificationService.notifyListeners(InstallationStateListener.class, each -> each.installationLoaded(null));
    EventNotificationService.notifyListeners(SafetyChangeListener.class, each -> each.safetyOnControllerUpdated(null));
    assertEquals("safety", screen.ioCustomNameTextField.getText());
  }

  @Test
  void renderersShowModbusAndAssignedConfigurableRows() {
    ModbusSignal modbus = new ModbusSignal(3, ModbusType.DIGITAL_OUTPUT, "MODBUS_1");
    ConfigurableIOPin configurable = new ConfigurableIOPin(0, true);
    configurable.assignFunction("Safeguard reset", "Reset");

    assertEquals("    Modbus_d[3]    :  <default>", render(new G3IONameListCellRenderer(), modbus).getText());
    JLabel g3 = render(new G3IONameListCellRenderer(), configurable);
    assertEquals("    Safeguard reset", g3.getText());
    assertEquals(Font.ITALIC, g3.getFont().getStyle());
    assertEquals("    config_in[0]   :  Safeguard reset", render(new G5IONameListCellRenderer(), configurable).getText());
  }
}
