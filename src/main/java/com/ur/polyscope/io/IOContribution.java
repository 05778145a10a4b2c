/*
 * Describes a source of I/O pins that can be queried by pin type and direction and can reset its
 * pins' names and actions.
 */
package com.ur.polyscope.io;

import com.ur.view.io.pin.Pin;

import java.util.Collection;

public interface IOContribution {
  boolean isType(Class<? extends Pin<?>> pinType);
  Collection<Pin<?>> getAllPins();
  Collection<? extends Pin<?>> getAllOutputs();
  Collection<? extends Pin<?>> getAllInputs();
  void resetPinNamesAndActions();
}
