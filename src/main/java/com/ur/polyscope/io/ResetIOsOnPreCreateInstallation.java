package com.ur.polyscope.io;

import com.ur.view.domain.installation.PreCreateInstallation;
import com.ur.view.io.IOService;

import javax.inject.Inject;

/**
 * A new installation starts with no pin names and no pin actions.
 */
public class ResetIOsOnPreCreateInstallation implements PreCreateInstallation {
  private final IOContribution ioContribution;

  @Inject
  public ResetIOsOnPreCreateInstallation(IOService ioService) {
    this.ioContribution = ioService;
  }

  @Override public void preCreateInstallation() {
    ioContribution.resetPinNamesAndActions();
  }
}
