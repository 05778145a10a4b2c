// Stands in for the host program: the program states an output can follow.
package com.ur.view.io.pin;

public enum OutputPinAction {
  NONE(""),
  PROGRAM_RUNNING("Running"),
  PROGRAM_NOT_RUNNING("Not running");

  private final String shortFunctionName;

  OutputPinAction(String shortFunctionName) {
    this.shortFunctionName = shortFunctionName;
  }

  public String getShortFunctionName() {
    return shortFunctionName;
  }
}
