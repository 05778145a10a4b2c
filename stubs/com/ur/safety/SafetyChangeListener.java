// Stands in for the host program: told when the controller's safety setup changes.
package com.ur.safety;

public interface SafetyChangeListener {
  void safetyOnControllerUpdated(SafetySetup setup);

  class Template implements SafetyChangeListener {
    @Override public void safetyOnControllerUpdated(SafetySetup setup) {
    }
  }
}
