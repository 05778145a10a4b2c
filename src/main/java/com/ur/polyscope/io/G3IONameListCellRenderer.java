/*
 * Renders each IO name list entry as one line of text. The line holds a two-character enablement
 * column and a two-character program-stop column. Most entries then show the pin's simple name
 * padded and followed by ":  ", and every entry ends with the user name or action name. Separator
 * entries are returned as their own component instead. The one JLabel is reused for every cell, so
 * each call resets text, font style, icon and opacity from the value alone.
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

class G3IONameListCellRenderer extends JLabel implements ListCellRenderer {

  /**
   * Marks for the program-stop column, chosen by getProgramState.
   */
  static final char HIGH_VALUE_SIGNAL = '\u25b2'; // up
  static final char LOW_VALUE_SIGNAL = '\u25bc'; // down
  static final char HIGH_VALUE_THEN_LOW_SIGNAL = '\u2195'; // up-down

  private static final Font IO_LIST_ITEM_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

  public G3IONameListCellRenderer() {
    setFont(IO_LIST_ITEM_FONT);
    setPreferredSize(new Dimension(-1, 24));
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index,
      boolean isSelected, boolean cellHasFocus) {
    // Separator values must themselves be Components; they are drawn as they are, without this
    // label.
    if (IONamesTab.isSeparatorSelection(value)) {
      return (Component) value;
    }

    String userNameOrAction;

    // First match wins: an assigned configurable pin's function name, an input action pin's
    // localized action name, an output action pin's short function name, else the user-defined
    // name. The same three tests make the text italic below.
    if (IONamesTab.isAssignedConfigurableIOPin(value)) {
      userNameOrAction = ((ConfigurableIOPin) value).getFunctionName();
    } else if (IONamesTab.isInputActionPin(value, true)) {
      PinAction action = ((InputActionPin) value).getIOPinAction();
      userNameOrAction = action.getLocalizedName();
    } else if (IONamesTab.isOutputActionPin(value)) {
      OutputPinAction action = ((OutputActionPin) value).getOutputAction();
      userNameOrAction = action.getShortFunctionName();
    } else {
      userNameOrAction = getUserDefinedName(value);
    }

    setText(getIONameText(value, userNameOrAction));
    // deriveFont keeps the 12 point size of the reused font and switches only the style, so an
    // italic row does not carry into the next plain one.
    setFont(getFont().deriveFont(isNameAutoAssigned(value) ? Font.ITALIC : Font.PLAIN));
    setIcon(getIONameIcon(value, getPreferredSize().height, getPreferredSize().height));

    // Only selected rows are opaque, so the selection color is painted just for them.
    setOpaque(isSelected);
    setBackground(list.getSelectionBackground());
    return this;
  }

  private String getIONameText(Object value, String userNameOrAction) {
    StringBuilder textBuilder = new StringBuilder().append(getEnablement(value))
        .append(getProgramState(value)).append(
            concatNameWithUserNameOrActionName(value, userNameOrAction));
    return textBuilder.toString();
  }

  private Icon getIONameIcon(Object value, int width, int height) {
    return null;
  }


  private String getEnablement(Object value) {
    // Values that are not a ModifiablePin count as choice 0; 0 and any unlisted number give two
    // spaces, keeping the column two characters wide.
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
    }
    return "  ";
  }

  /**
   * True for any Pin that is not unassigned; getProgramState then leaves its column blank.
   */
  private boolean isSafetyFunctionAssigned(Object value) {
    return value instanceof Pin && !((Pin) value).isUnassigned();
  }

  /**
   * Always two characters wide. Defaults for values that are not a ModifiablePin produce a blank
   * column. Example: with state not preserved and a stop value of true, this returns
   * HIGH_VALUE_SIGNAL followed by a space.
   */
  private String getProgramState(Object value) {
    if (isSafetyFunctionAssigned(value)) {
      return "  "; // blank placeholder keeps the columns aligned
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

    if (enableProgramStop) {
      return programStateMode ? (HIGH_VALUE_THEN_LOW_SIGNAL + " ") : "  ";
    }

    return (programStopValue ? HIGH_VALUE_SIGNAL : LOW_VALUE_SIGNAL) + " ";
  }

  private static String getUserDefinedName(Object value) {
    if (value instanceof Pin) {
      Pin<?> pin = (Pin<?>) value;
      return StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName()) ?
          ("<" + LanguagePack.getTextResource().defaultLabel() + ">") :
          pin.getDefinedName();
    }
    return "";
  }

  private static String concatNameWithUserNameOrActionName(Object value,
      String userNameOrAction) {
    String result = "";

    // Assigned configurable pins show only their function name. Others get the simple name
    // right-padded by padRightWith with width 15, then ":  ", so names line up across rows.
    if (!IONamesTab.isAssignedConfigurableIOPin(value)) {
      result = getSimpleName(value);
      result = StringUtils.padRightWith(result, " ", 15);
      result = result + ":  ";
    }

    // Blank names become the literal "<default>"; Pins with a blank defined name already received
    // the localized default label from getUserDefinedName.
    result = result + (StringUtils.isNullOrOnlyWhitespace(userNameOrAction) ?
        "<default>" :
        userNameOrAction);
    return result;
  }

  private static String getSimpleName(Object value) {
    // Null gives ""; any value that is neither a ModbusSignal nor an EuromapSignal is cast to Pin
    // without a check.
    if (value == null) {
      return "";
    }

    if (value instanceof ModbusSignal) {
      ModbusSignal signal = (ModbusSignal) value;
      return createModbusNameFromTypeAndPin(signal, signal.getModbusType());
    }

    if (value instanceof EuromapSignal) {
      Pin<?> pin = (Pin<?>) value;
      return pin.getDisplayName();
    }

    Pin<?> pin = (Pin<?>) value;
    return pin.getDefaultName();
  }

  private static String createModbusNameFromTypeAndPin(ModbusSignal signal,
      ModbusType modbusType) {
    String type = "";

    // Digital types map to "d" and register types to "r"; any other type leaves it empty. Example:
    // a REGISTER_OUTPUT signal whose getPin gives 5 becomes "Modbus_r[5]".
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

  private static boolean isNameAutoAssigned(Object value) {
    return IONamesTab.isAssignedConfigurableIOPin(value) || IONamesTab.isInputActionPin(value, true)
        || IONamesTab.isOutputActionPin(value);
  }

}
