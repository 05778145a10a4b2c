// Stands in for the host program: a digital input or output of the robot, with its action and program-stop settings.
package com.ur.view.io.pin;

public abstract class DigitalIOPin extends Pin<Boolean> implements InputActionPin, OutputActionPin, ModifiablePin {
  private PinAction inputAction = InputPinAction.NONE;
  private OutputPinAction outputAction = OutputPinAction.NONE;
  private int modificationChoice;
  private boolean preserveStateAtProgramStop = true;
  private boolean valueForProgramStop;
  private boolean programStateMode;

  protected DigitalIOPin(int pin, boolean input, String defaultName) {
    super(pin, input, defaultName);
  }

  @Override public PinAction getIOPinAction() {
    return inputAction;
  }

  @Override public void setIOPinAction(PinAction action) {
    inputAction = action;
  }

  @Override public OutputPinAction getOutputAction() {
    return outputAction;
  }

  public void setOutputAction(OutputPinAction action) {
    outputAction = action;
  }

  @Override public int getModificationChoice() {
    return modificationChoice;
  }

  @Override public void setModificationChoice(int choice) {
    modificationChoice = choice;
  }

  @Override public boolean getPreserveStateAtProgramStop() {
    return preserveStateAtProgramStop;
  }

  @Override public void setPreserveStateAtProgramStop(boolean preserve) {
    preserveStateAtProgramStop = preserve;
  }

  @Override public boolean getValueForProgramStop() {
    return valueForProgramStop;
  }

  @Override public void setValueForProgramStop(boolean value) {
    valueForProgramStop = value;
  }

  @Override public boolean getProgramStateMode() {
    return programStateMode;
  }

  @Override public void setProgramStateMode(boolean mode) {
    programStateMode = mode;
  }
}
