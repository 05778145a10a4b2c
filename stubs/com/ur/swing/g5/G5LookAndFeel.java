// Stands in for the host program: colours of the G5 look and feel.
package com.ur.swing.g5;

import java.awt.Color;

public final class G5LookAndFeel {
  public static final Color BETWEEN_CARD_COLOR = new Color(0xD6D6D6);

  private G5LookAndFeel() {
  }
}
