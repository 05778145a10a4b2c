// Stands in for the host program: a plain placeholder for the host's Modbus screen.
package com.ur.view.modbus;

import com.ur.swing.CardPanel;

import javax.swing.JLabel;

public class G5ModbusIOTab extends CardPanel {
  public G5ModbusIOTab() {
    add(new JLabel("Modbus"));
  }
}
