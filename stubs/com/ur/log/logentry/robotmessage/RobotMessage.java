// Stands in for the host program: a message from the controller, as the host logs it.
package com.ur.log.logentry.robotmessage;

import com.ur.view.constants.errorcodes.ReportLevel;

public class RobotMessage {
  public String message;
  public String rtdeMessageSource;
  public ReportLevel warningLevel;
}
