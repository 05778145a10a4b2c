// Stands in for the host program: what a screen may ask of the host's view.
package com.ur.view.gui;

import com.ur.i18n.TextResource;

import gui.tools.LanguagePack;

public class ViewContext {
  public TextResource getTextResource() {
    return LanguagePack.getTextResource();
  }
}
