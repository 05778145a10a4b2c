// Stands in for the host program: a command of the dashboard server.
package com.ur.dashboardserver;

public interface DashBoardAction {
  boolean canHandleMessage(String input);

  /** The reply to the command. */
  String execute(String input);
}
