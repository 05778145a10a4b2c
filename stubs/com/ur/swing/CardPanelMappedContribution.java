// Stands in for the host program: lets a module replace a host screen class with its own.
package com.ur.swing;

import java.util.Map;

public interface CardPanelMappedContribution {
  Map<Class<? extends CardPanel>, Class<? extends CardPanel>> mappedContribution();
}
