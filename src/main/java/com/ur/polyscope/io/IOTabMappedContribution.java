/*
 * Maps the IOTab card panel class to G5IOTab, so G5IOTab is used in place of IOTab wherever this
 * mapping is applied.
 */
package com.ur.polyscope.io;

import com.ur.swing.CardPanel;
import com.ur.swing.CardPanelMappedContribution;

import java.util.HashMap;
import java.util.Map;

public class IOTabMappedContribution implements CardPanelMappedContribution {
    @Override
    public Map<Class<? extends CardPanel>, Class<? extends CardPanel>> mappedContribution() {
        // Double-brace initialization builds a new map on every call.
        return new HashMap<Class<? extends CardPanel>, Class<? extends CardPanel>>() {{
            put(IOTab.class, G5IOTab.class);
        }};
    }
}
