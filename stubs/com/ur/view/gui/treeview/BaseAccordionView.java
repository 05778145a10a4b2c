// Stands in for the host program: a navigation column of sections, each a header button over its item buttons.
package com.ur.view.gui.treeview;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class BaseAccordionView extends JPanel {
  public BaseAccordionView() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  }

  /** Adds a button for the header and one for each item that is not null; returns the header's. */
  public AbstractButton addSection(Action header, Action... items) {
    AbstractButton headerButton = new JButton(header);
    add(headerButton);
    for (Action item : items) {
      if (item != null) {
        add(new JButton(item));
      }
    }
    return headerButton;
  }
}
