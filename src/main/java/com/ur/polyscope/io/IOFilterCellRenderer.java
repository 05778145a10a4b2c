/*
 * Casts each list value to IOService.IOFilter and has the default renderer draw its getText()
 * string in place of the value.
 */
package com.ur.polyscope.io;

import com.ur.view.io.IOService;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows each IO filter by its text.
 */
class IOFilterCellRenderer extends DefaultListCellRenderer {
  @Override
  public Component getListCellRendererComponent(JList<?> list, Object value, int index,
      boolean isSelected, boolean cellHasFocus) {
    return super.getListCellRendererComponent(list, ((IOService.IOFilter) value).getText(), index,
        isSelected, cellHasFocus);
  }
}
