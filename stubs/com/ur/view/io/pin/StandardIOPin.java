// Stands in for the host program: a standard digital input or output of the control box.
package com.ur.view.io.pin;

public class StandardIOPin extends DigitalIOPin {
  public StandardIOPin(int pin, boolean input) {
    super(pin, input, (input ? "digital_in[" : "digital_out[") + pin + "]");
  }
}
