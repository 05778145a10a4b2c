// Stands in for the host program: matches a command line to a pattern of words, where "<name>" takes any one word.
package com.ur.dashboardserver;

import java.util.ArrayList;
import java.util.List;

public class ScriptActionDefinitionParser {
  private final String[] pattern;

  public ScriptActionDefinitionParser(String pattern) {
    this.pattern = pattern.trim().split("\\s+");
  }

  public boolean isMatch(String input) {
    String[] words = input.trim().split("\\s+");
    if (words.length != pattern.length) {
      return false;
    }
    for (int i = 0; i < words.length; i++) {
      if (!isArgument(pattern[i]) && !pattern[i].equals(words[i])) {
        return false;
      }
    }
    return true;
  }

  /** The word the input has in place of the pattern's i-th argument. */
  public String getArgument(int i, String input) {
    String[] words = input.trim().split("\\s+");
    List<String> arguments = new ArrayList<>();
    for (int j = 0; j < pattern.length; j++) {
      if (isArgument(pattern[j])) {
        arguments.add(words[j]);
      }
    }
    return arguments.get(i);
  }

  private static boolean isArgument(String word) {
    return word.startsWith("<") && word.endsWith(">");
  }
}
