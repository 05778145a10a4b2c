// Stands in for the host program: told when an installation is loaded.
package com.ur.polyscope.viewfacade.installation;

public interface InstallationStateListener {
  void installationLoaded(IRobotInstallation installation);

  class Template implements InstallationStateListener {
    @Override public void installationLoaded(IRobotInstallation installation) {
    }
  }
}
