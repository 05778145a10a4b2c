// Stands in for the host program: the levels of the robot's digital inputs as the controller last sent them.
package com.ur.monitor;

import com.ur.util.event.EventNotificationService;

public class RobotState {
  private static volatile RobotState latest = new RobotState(true);

  public byte[] digitalIn;
  public byte[] toolIn;
  public byte[] configurableIn;

  /** With zeroed true, every input is low; else the arrays are left empty. */
  public RobotState(boolean zeroed) {
    if (zeroed) {
      digitalIn = new byte[8];
      toolIn = new byte[2];
      configurableIn = new byte[8];
    }
  }

  /** The last state the host received; all low before the first. */
  public static RobotState getLatestRobotState() {
    return latest;
  }

  /** The host's side: records the state as the latest and tells the listeners. */
  public static void publish(RobotState state) {
    latest = state;
    EventNotificationService.notifyListeners(RobotStateListener.class, each -> each.updateRobotState(state));
  }
}
