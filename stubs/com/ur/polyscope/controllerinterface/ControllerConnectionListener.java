// Stands in for the host program: told of the connection to the controller.
package com.ur.polyscope.controllerinterface;

public interface ControllerConnectionListener {
  void connectedToController();

  void disconnectedFromController();

  void failedToSendMessage(String message);
}
