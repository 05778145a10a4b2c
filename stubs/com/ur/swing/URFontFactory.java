// Stands in for the host program: the host's fonts.
package com.ur.swing;

import java.awt.Font;

import javax.swing.JLabel;

public interface URFontFactory {
  enum Style { DEFAULT }

  enum Size {
    DEFAULT(16), SMALL(14), VERY_SMALL(12), TINY(10);

    final int points;

    Size(int points) {
      this.points = points;
    }
  }

  Font getRelativeFont(Style style, Size size);

  /** The first of the sizes whose font fits the text into the width, else the last. */
  Font getBestFitFont(JLabel label, int width, String text, Size[] sizes);
}
