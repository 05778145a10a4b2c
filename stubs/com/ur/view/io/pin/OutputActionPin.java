// Stands in for the host program: an output the host drives from the program's state.
package com.ur.view.io.pin;

public interface OutputActionPin {
  OutputPinAction getOutputAction();
}
