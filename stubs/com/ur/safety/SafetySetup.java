// Stands in for the host program: the controller's safety setup; the module reads none of it.
package com.ur.safety;

public class SafetySetup {
}
