// Stands in for the host program: a plain placeholder for the host's Euromap67 screen.
package com.ur.view.io;

import com.ur.swing.CardPanel;

import javax.swing.JLabel;

public class Euromap67IOTab extends CardPanel {
  public static final String SHOW_EUROMAP_TAB = "showEuromap.Euromap67IOTab";

  public Euromap67IOTab() {
    add(new JLabel("Euromap67"));
  }
}
