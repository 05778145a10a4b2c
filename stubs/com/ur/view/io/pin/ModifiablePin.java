// Stands in for the host program: an output's settings for the I/O tab and for program stop.
package com.ur.view.io.pin;

public interface ModifiablePin {
  /** 0: set in the I/O tab; 1: locked there; 2: locked and set by programs only. */
  int getModificationChoice();

  void setModificationChoice(int choice);

  boolean getPreserveStateAtProgramStop();

  void setPreserveStateAtProgramStop(boolean preserve);

  boolean getValueForProgramStop();

  void setValueForProgramStop(boolean value);

  /** With the state preserved: high while a program runs, low when it stops. */
  boolean getProgramStateMode();

  void setProgramStateMode(boolean mode);
}
