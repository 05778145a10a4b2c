// Stands in for the host program: small HTML snippets for Swing text.
package com.ur.util.swing;

public final class HTML {
  private HTML() {
  }

  public static String html(String text) {
    return "<html>" + text + "</html>";
  }

  public static String fontColor(String color, String text) {
    return "<font color=\"" + color + "\">" + text + "</font>";
  }

  public static String italic(String text) {
    return "<i>" + text + "</i>";
  }
}
