// Stands in for the host program: a configurable digital input or output, to which a safety function may be assigned.
package com.ur.view.io.pin;

public class ConfigurableIOPin extends DigitalIOPin {
  private String functionName;
  private String shortFunctionName;

  public ConfigurableIOPin(int pin, boolean input) {
    super(pin, input, (input ? "config_in[" : "config_out[") + pin + "]");
  }

  /** The host's side: assigns a safety function, or none with nulls. */
  public void assignFunction(String functionName, String shortFunctionName) {
    this.functionName = functionName;
    this.shortFunctionName = shortFunctionName;
  }

  @Override public boolean isUnassigned() {
    return functionName == null;
  }

  public String getFunctionName() {
    return functionName;
  }

  public String getShortFunctionName() {
    return shortFunctionName;
  }
}
