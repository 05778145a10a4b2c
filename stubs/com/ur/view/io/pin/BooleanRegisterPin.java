// Stands in for the host program: a general purpose boolean input register, whose edges may run an action.
package com.ur.view.io.pin;

public class BooleanRegisterPin extends Pin<Boolean> implements InputActionPin {
  private PinAction action = InputPinAction.NONE;

  public BooleanRegisterPin(int pin) {
    super(pin, true, "input_bit_register[" + pin + "]");
  }

  @Override public PinAction getIOPinAction() {
    return action;
  }

  @Override public void setIOPinAction(PinAction action) {
    this.action = action;
  }
}
