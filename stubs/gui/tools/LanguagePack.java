// Stands in for the host program: the texts of the chosen language.
package gui.tools;

import com.ur.i18n.TextResource;

public final class LanguagePack {
  private static final TextResource TEXT_RESOURCE = new TextResource();

  private LanguagePack() {
  }

  public static TextResource getTextResource() {
    return TEXT_RESOURCE;
  }
}
