// Stands in for the host program: called before the host creates an installation.
package com.ur.view.domain.installation;

public interface PreCreateInstallation {
  void preCreateInstallation();
}
