// Stands in for the host program: the installation's setup tree.
package gui.polyscope.setup.treenodes;

import javax.inject.Singleton;

@Singleton
public class SetupTreeContainer {
  private SetupTreeNode topLevelIONode;

  public void replaceTopLevelIONode(SetupTreeNode node) {
    topLevelIONode = node;
  }

  public SetupTreeNode getTopLevelIONode() {
    return topLevelIONode;
  }
}
