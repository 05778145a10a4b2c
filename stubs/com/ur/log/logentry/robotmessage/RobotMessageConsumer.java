// Stands in for the host program: reads the body of one type of robot message.
package com.ur.log.logentry.robotmessage;

import java.io.DataInput;
import java.io.IOException;

public interface RobotMessageConsumer {
  /** Fills the message from the input and returns the count of bytes read. */
  int consume(DataInput input, int messageLength, RobotMessage robotMessage) throws IOException;

  boolean sendNotification();
}
