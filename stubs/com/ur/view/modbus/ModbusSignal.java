// Stands in for the host program: a signal of a Modbus unit.
package com.ur.view.modbus;

import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.io.pin.Pin;

public class ModbusSignal extends Pin<Integer> {
  private final ModbusType modbusType;

  public ModbusSignal(int pin, ModbusType modbusType, String defaultName) {
    super(pin, modbusType == ModbusType.DIGITAL_INPUT || modbusType == ModbusType.REGISTER_INPUT, defaultName);
    this.modbusType = modbusType;
  }

  public ModbusType getModbusType() {
    return modbusType;
  }
}
