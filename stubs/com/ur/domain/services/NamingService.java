// Stands in for the host program: which names a pin may be given.
package com.ur.domain.services;

import java.util.regex.Pattern;

public class NamingService {
  private static final Pattern SCRIPT_IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

  /** True for a name that script code can use: a letter or underscore, then letters, digits or underscores. */
  public boolean isValidName(String name) {
    return name != null && SCRIPT_IDENTIFIER.matcher(name).matches();
  }
}
