/*
 * On each controller connection, resets the current installation's output actions and then sets
 * its controller state; disconnection and failed sends need no handling.
 */
package com.ur.polyscope.io;

import com.ur.polyscope.controllerinterface.ControllerConnectionListener;

import gui.installation.RobotInstallationLookupService;

import javax.inject.Inject;

public class ResetIOsOnConnectionToController implements ControllerConnectionListener {
  private final RobotInstallationLookupService lookupService;

  @Inject
  public ResetIOsOnConnectionToController(RobotInstallationLookupService lookupService) {
    this.lookupService = lookupService;
  }

  @Override public void connectedToController() {
    // getInstallation is called at connection time, so the installation that is current at that
    // moment is the one reset.
    lookupService.getInstallation().resetOutputActions();
    lookupService.getInstallation().setControllerState();
  }

  @Override public void disconnectedFromController() {

  }

  @Override public void failedToSendMessage(String message) {

  }
}
