// Stands in for the host program: string helpers.
package com.ur.lang;

public final class StringUtils {
  private StringUtils() {
  }

  public static boolean isNullOrOnlyWhitespace(String text) {
    return text == null || text.trim().isEmpty();
  }

  /** Appends the pad until the text is at least the length long. */
  public static String padRightWith(String text, String pad, int length) {
    StringBuilder result = new StringBuilder(text);
    while (result.length() < length) {
      result.append(pad);
    }
    return result.toString();
  }
}
