// Stands in for the host program: the program actions an input can run; each prints what the host would do.
package com.ur.view.io.pin;

public enum InputPinAction implements PinAction {
  NONE("None", "", null, null),
  START_PROGRAM("Start program", "Start", "start the program", null),
  STOP_PROGRAM("Stop program", "Stop", "stop the program", null),
  PAUSE_PROGRAM("Pause program", "Pause", "pause the program", null),
  FREEDRIVE("Freedrive", "Freedrive", "enter freedrive", "leave freedrive");

  private final String localizedName;
  private final String shortFunctionName;
  private final String onPress;
  private final String onRelease;

  InputPinAction(String localizedName, String shortFunctionName, String onPress, String onRelease) {
    this.localizedName = localizedName;
    this.shortFunctionName = shortFunctionName;
    this.onPress = onPress;
    this.onRelease = onRelease;
  }

  @Override public void onPress() {
    if (onPress != null) {
      System.out.println("host: " + onPress);
    }
  }

  @Override public void onRelease() {
    if (onRelease != null) {
      System.out.println("host: " + onRelease);
    }
  }

  @Override public String getShortFunctionName() {
    return shortFunctionName;
  }

  @Override public String getLocalizedName() {
    return localizedName;
  }

  @Override public String toString() {
    return localizedName;
  }
}
