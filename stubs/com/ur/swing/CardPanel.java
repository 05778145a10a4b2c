// Stands in for the host program: a screen the host flips to, told when it is shown and left.
package com.ur.swing;

import javax.swing.JPanel;

public class CardPanel extends JPanel {
  public void enter(Object context) {
  }

  public Object exit() {
    return null;
  }
}
