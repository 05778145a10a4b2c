// Stands in for the host program: what the host does when an input goes high or low.
package com.ur.view.io.pin;

public interface PinAction {
  void onPress();

  void onRelease();

  String getShortFunctionName();

  String getLocalizedName();
}
