/*
 * Supplies an empty mapping, so no card panel class is replaced by another.
 */
package com.ur.polyscope.io;

import com.ur.swing.CardPanel;
import com.ur.swing.CardPanelMappedContribution;

import java.util.Collections;
import java.util.Map;

public class G3DummyIOTabMappedContribution implements CardPanelMappedContribution {

  @Override
  public Map<Class<? extends CardPanel>, Class<? extends CardPanel>> mappedContribution() {
    return Collections.emptyMap();
  }

}
