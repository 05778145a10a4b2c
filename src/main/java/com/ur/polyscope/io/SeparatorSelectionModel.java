/*
 * Ignores any selection request whose second index lands on a separator entry, so the previous
 * selection stays. Indexes outside the model's range, and all other requests, go to the default
 * single-selection behaviour.
 */
package com.ur.polyscope.io;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * Single selection in a list of pins that never selects a separator entry.
 */
class SeparatorSelectionModel extends DefaultListSelectionModel {
  private final JList<?> list;

  SeparatorSelectionModel(JList<?> list) {
    this.list = list;
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  @Override
  public void setSelectionInterval(int index0, int index1) {
    if (index1 < 0 || index1 >= list.getModel().getSize()
        || !IONamesTab.isSeparatorSelection(list.getModel().getElementAt(index1))) {
      super.setSelectionInterval(index0, index1);
    }
  }
}
