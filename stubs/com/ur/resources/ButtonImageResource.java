// Stands in for the host program: its button art is missing, so each icon is its own blank placeholder.
package com.ur.resources;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class ButtonImageResource {
  private static final Icon BLUE_LED = blank();
  private static final Icon GRAY_LED = blank();
  private static final Icon RB = blank();
  private static final Icon RBS = blank();
  private static final Icon SELECTED_IO = blank();
  private static final Icon UNSELECTED_IO = blank();
  private static final Icon SELECTED_GREY_IO = blank();
  private static final Icon UNSELECTED_GREY_IO = blank();

  private ButtonImageResource() {
  }

  private static Icon blank() {
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }

  public static Icon blueLed() {
    return BLUE_LED;
  }

  public static Icon grayLed() {
    return GRAY_LED;
  }

  public static Icon rb() {
    return RB;
  }

  public static Icon rbs() {
    return RBS;
  }

  public static Icon selectedIO() {
    return SELECTED_IO;
  }

  public static Icon unselectedIO() {
    return UNSELECTED_IO;
  }

  public static Icon selectedGreyIO() {
    return SELECTED_GREY_IO;
  }

  public static Icon unselectedGreyIO() {
    return UNSELECTED_GREY_IO;
  }
}
