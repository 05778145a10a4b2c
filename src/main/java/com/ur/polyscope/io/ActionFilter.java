package com.ur.polyscope.io;

import com.ur.view.io.pin.PinAction;

/**
 * Returns true for an action that must not run.
 */
public interface ActionFilter {
  boolean filter(PinAction action);
}
