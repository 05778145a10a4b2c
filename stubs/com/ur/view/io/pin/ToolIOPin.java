// Stands in for the host program: a digital input or output of the tool.
package com.ur.view.io.pin;

public class ToolIOPin extends DigitalIOPin {
  public ToolIOPin(int pin, boolean input) {
    super(pin, input, (input ? "tool_in[" : "tool_out[") + pin + "]");
  }
}
