package com.ur.polyscope.io;

import com.ur.swing.CardPanel;

import gui.polyscope.setup.treenodes.SetupTreeNode;

/**
 * The I/O node of the setup tree. Its screen is G5IONamesTab when polyscope.generation is "g5",
 * else IONamesTab.
 */
public class SetupIoSetupTreeNode implements SetupTreeNode {
  @Override public Class<? extends CardPanel> getScreenClass() {
    return System.getProperty("polyscope.generation", "g3").equals("g5") ? G5IONamesTab.class : IONamesTab.class;
  }
}
