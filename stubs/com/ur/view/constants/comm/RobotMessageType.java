// Stands in for the host program: the types of robot message, each read by its own consumer.
package com.ur.view.constants.comm;

public enum RobotMessageType {
  RTDE
}
