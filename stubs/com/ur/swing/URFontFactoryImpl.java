// Stands in for the host program: the host's fonts, derived from the look and feel's label font.
package com.ur.swing;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.UIManager;

public class URFontFactoryImpl implements URFontFactory {
  @Override public Font getRelativeFont(Style style, Size size) {
    return UIManager.getFont("Label.font").deriveFont(Font.PLAIN, size.points);
  }

  @Override public Font getBestFitFont(JLabel label, int width, String text, Size[] sizes) {
    Font font = null;
    for (Size size : sizes) {
      font = getRelativeFont(Style.DEFAULT, size);
      if (label.getFontMetrics(font).stringWidth(text) <= width) {
        break;
      }
    }
    return font;
  }
}
