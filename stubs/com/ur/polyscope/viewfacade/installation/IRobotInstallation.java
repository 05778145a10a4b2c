// Stands in for the host program: the installation loaded on the robot.
package com.ur.polyscope.viewfacade.installation;

public interface IRobotInstallation {
  void resetOutputActions();

  void setControllerState();
}
