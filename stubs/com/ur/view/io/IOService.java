// Stands in for the host program: the robot's whole set of I/O signals.
package com.ur.view.io;

import com.ur.polyscope.io.IOContribution;
import com.ur.view.io.pin.BooleanRegisterPin;
import com.ur.view.io.pin.ConfigurableIOPin;
import com.ur.view.io.pin.Pin;
import com.ur.view.io.pin.StandardIOPin;
import com.ur.view.io.pin.ToolIOPin;

public interface IOService extends IOContribution {
  /** The pin with this defined or default name, or null. */
  Pin<?> getPinWithName(String name);

  Pin<?>[] getStandardDigitalInputPins();

  Pin<?>[] getToolDigitalInputPins();

  Pin<?>[] getConfigurableDigitalInputPins();

  Pin<?>[] getGeneralPurposeBooleanInputRegisters();

  /** Sends the output's new level to the controller. */
  void setDigitalOutput(Pin<?> pin, boolean high);

  enum IOFilter {
    All("All", Pin.class),
    Standard("Standard", StandardIOPin.class),
    Configurable("Configurable", ConfigurableIOPin.class),
    Tool("Tool", ToolIOPin.class),
    Registers("Boolean registers", BooleanRegisterPin.class);

    private final String text;
    private final Class<?> pinClass;

    IOFilter(String text, Class<?> pinClass) {
      this.text = text;
      this.pinClass = pinClass;
    }

    public String getText() {
      return text;
    }

    public boolean accepts(Pin<?> pin) {
      return pinClass.isInstance(pin);
    }
  }
}
