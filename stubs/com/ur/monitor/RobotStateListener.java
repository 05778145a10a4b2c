// Stands in for the host program: told of each robot state the host receives.
package com.ur.monitor;

public interface RobotStateListener {
  void updateRobotState(RobotState robotState);
}
