// Stands in for the host program: a node of the installation's setup tree.
package gui.polyscope.setup.treenodes;

import com.ur.swing.CardPanel;

public interface SetupTreeNode {
  /** The screen the host shows for the node. */
  Class<? extends CardPanel> getScreenClass();
}
