// Stands in for the host program: the levels of an RTDE text message.
package com.ur.view.constants.errorcodes;

public enum ReportLevel {
  EXCEPTION, ERROR, WARNING, INFO;

  /** The level with this id, 0 to 3. */
  public static ReportLevel byId(int id) {
    return values()[id];
  }
}
