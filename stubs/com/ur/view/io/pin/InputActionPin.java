// Stands in for the host program: a pin whose edges run an action.
package com.ur.view.io.pin;

public interface InputActionPin {
  PinAction getIOPinAction();

  void setIOPinAction(PinAction action);
}
