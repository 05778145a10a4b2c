/*
 * Renders each IO list entry as one line of text: a two-character enablement marker, a
 * two-character program-stop marker, a short signal name padded to 15 characters, a colon, and
 * then a name. That name is a configurable pin's function, an input or output pin's action, or
 * otherwise the user-defined name, with a bracketed default label when it is blank. Separator
 * entries are returned as their own component. The same JLabel is reused for every cell, so each
 * call resets text, font style, icon and opacity.
 */
package com.ur.polyscope.io;

import com.ur.lang.StringUtils;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.io.pin.ConfigurableIOPin;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.ModifiablePin;
import com.ur.view.io.pin.OutputActionPin;
import com.ur.view.io.pin.OutputPinAction;
import com.ur.view.io.pin.Pin;
import com.ur.view.io.pin.PinAction;
import com.ur.view.modbus.ModbusSignal;

import gui.installation.EuromapSignal;
import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class G5IONameListCellRenderer extends JLabel implements ListCellRenderer {

  /**
   * Marker characters used by getProgramState: HIGH_VALUE_SIGNAL when the program-stop value is
   * true, LOW_VALUE_SIGNAL when it is false, and HIGH_VALUE_THEN_LOW_SIGNAL when program state
   * mode is on.
   */
  static final char HIGH_VALUE_SIGNAL = 0x25b2;
  static final char LOW_VALUE_SIGNAL = 0x25bc;
  static final char HIGH_VALUE_THEN_LOW_SIGNAL = 0x2195;

  private static final Font IO_LIST_ITEM_FONT = new Font("DejaVu", Font.PLAIN, 12);

  public G5IONameListCellRenderer() {
    setFont(IO_LIST_ITEM_FONT);
    // Only the 24 pixel height matters here; it is also the icon size requested in
    // getListCellRendererComponent.
    setPreferredSize(new Dimension(-1, 24));
  }

  @Override
  public Component getListCellRendererComponent(
      JList list,
      Object value,
      int index,
      boolean isSelected,
      boolean cellHasFocus) {
    String userNameOrAction;

    // handle separator
    if (IONamesTab.isSeparatorSelection(value)) {
      // A separator entry is itself a Component and is drawn as it is, so none of the label state
      // below applies to it.
      return (Component) value;
    }

    // Value is a ConfigurableIOPin that has been assigned a function.
    if (IONamesTab.isAssignedConfigurableIOPin(value)) {
      userNameOrAction = ((ConfigurableIOPin) value).getFunctionName();
    } else if (IONamesTab.isInputActionPin(value, true)) {
      PinAction action = ((InputActionPin) value).getIOPinAction();
      userNameOrAction = action.getLocalizedName();
    } else if (IONamesTab.isOutputActionPin(value)) {
      OutputPinAction action = ((OutputActionPin) value).getOutputAction();
      userNameOrAction = action.getShortFunctionName();
    } else {
      // Any other value falls back to the user-defined name, which is empty for values that are
      // not Pins.
      userNameOrAction = getUserDefinedName(value);
    }

    setText(getIONameText(value, userNameOrAction));
    // deriveFont replaces the style each time, so the reused label goes back to plain after an
    // italic cell.
    setFont(getFont().deriveFont(isNameAutoAssigned(value) ? Font.ITALIC : Font.PLAIN));
    setIcon(getIONameIcon(value, getPreferredSize().height, getPreferredSize().height));

    // The label is opaque only when selected, so the selection background shows on selected rows
    // and other rows stay transparent.
    setOpaque(isSelected);
    setBackground(list.getSelectionBackground());

    return this;
  }

  private String getIONameText(Object value, String userNameOrAction) {
    StringBuilder textBuilder = new StringBuilder();

    textBuilder
        .append(getEnablement(value))
        .append(getProgramState(value))
        .append(concatNameWithUserNameOrActionName(value, userNameOrAction));

    return textBuilder.toString();
  }

  private Icon getIONameIcon(Object value, int width, int height) {
    return null;
  }

  /**
   * Values that are not ModifiablePin count as choice 0. Every case yields two characters so the
   * names after it stay in one column; for example, choice 2 gives " %" and an unknown choice
   * gives two spaces.
   */
  private String getEnablement(Object value) {
    int modificationChoice = 0;

    if (value instanceof ModifiablePin) {
      ModifiablePin pin = (ModifiablePin) value;
      modificationChoice = pin.getModificationChoice();
    }

    switch (modificationChoice) {
      case 0:
        return "  ";
      case 1:
        return " -";
      case 2:
        return " %";
      default:
        return "  ";
    }
  }

  private boolean isSafetyFunctionAssigned(Object value) {
    return (value instanceof Pin<?>) && (!((Pin<?>) value).isUnassigned());
  }

  private String getProgramState(Object value) {
    // Pins with an assignment get blank padding instead of a program-stop marker.
    if (isSafetyFunctionAssigned(value)) {
      return "  "; // two spaces
    }

    boolean enableProgramStop = true;
    boolean programStopValue = false;
    boolean programStateMode = false;

    if (value instanceof ModifiablePin) {
      ModifiablePin pin = (ModifiablePin) value;
      enableProgramStop = pin.getPreserveStateAtProgramStop();
      programStopValue = pin.getValueForProgramStop();
      programStateMode = pin.getProgramStateMode();
    }

    // Non-modifiable values keep enableProgramStop true and programStateMode false, so they get
    // two spaces. With preservation off, a stop value of true gives HIGH_VALUE_SIGNAL followed by
    // a space, because char + String builds a two-character string.
    if (enableProgramStop) {
      return programStateMode ? HIGH_VALUE_THEN_LOW_SIGNAL + " " : "  ";
    } else {
      return (programStopValue ? HIGH_VALUE_SIGNAL : LOW_VALUE_SIGNAL) + " ";
    }
  }

  private static String getUserDefinedName(Object value) {
    String returnValue;
    if (value instanceof Pin<?>) {
      final Pin<?> pin = (Pin<?>) value;
      returnValue =
          StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName())
              ? "<" + LanguagePack.getTextResource().defaultLabel() + ">"
              : pin.getDefinedName();
    } else {
      returnValue = "";
    }
    return returnValue;
  }

  /**
   * The short name is padded on the right to 15 characters before ":  " is added, so a
   * 12-character name gets three spaces and the second names line up.
   */
  private static String concatNameWithUserNameOrActionName(Object value, String userNameOrAction) {
    // pad the pin names for column formatting
    String result = getSimpleName(value);
    result = StringUtils.padRightWith(result, " ", 15);

    result = result + ":  ";

    result =
        result
            + (StringUtils.isNullOrOnlyWhitespace(userNameOrAction)
                ? "<" + LanguagePack.getTextResource().defaultLabel() + ">"
                : userNameOrAction);
    return result;
  }

  /**
   * Null gives an empty name. Modbus signals get a built name and Euromap signals their display
   * name; any other value is cast to Pin for its default name.
   */
  private static String getSimpleName(Object value) {

    String returnValue;

    if (value == null) {
      returnValue = "";
    } else if (value instanceof ModbusSignal) {
      ModbusSignal signal = (ModbusSignal) value;
      returnValue = createModbusNameFromTypeAndPin(signal, signal.getModbusType());
    } else if (value instanceof EuromapSignal) {
      Pin<?> pin = (Pin<?>) value;
      returnValue = pin.getDisplayName();
    } else {
      Pin<?> pin = (Pin<?>) value;
      returnValue = pin.getDefaultName();
    }
    return returnValue;
  }

  /**
   * Input and output share a letter, so digital input pin 3 and digital output pin 3 both become
   * Modbus_d[3]. A type outside the four cases leaves the letter empty.
   */
  private static String createModbusNameFromTypeAndPin(
      final ModbusSignal signal, final ModbusType modbusType) {
    String type = "";
    switch (modbusType) {
      case DIGITAL_INPUT:
        type = "d";
        break;
      case DIGITAL_OUTPUT:
        type = "d";
        break;
      case REGISTER_INPUT:
        type = "r";
        break;
      case REGISTER_OUTPUT:
        type = "r";
        break;
    }

    return "Modbus_" + type + "[" + signal.getPin() + "]";
  }

  /**
   * Mirrors the first three branches of getListCellRendererComponent, so the italic style marks
   * exactly the names taken from a function or an action.
   */
  private static boolean isNameAutoAssigned(Object value) {
    return IONamesTab.isAssignedConfigurableIOPin(value)
        || IONamesTab.isInputActionPin(value, true)
        || IONamesTab.isOutputActionPin(value);
  }
}
