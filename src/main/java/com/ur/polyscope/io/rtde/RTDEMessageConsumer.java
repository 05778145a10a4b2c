/*
 * Decodes an RTDE robot message body from a binary stream into a RobotMessage: two length-prefixed
 * strings (the message text, then its source), followed by an unsigned-byte report level. Returns
 * the number of bytes consumed, with both string reads adding to one shared counter.
 */
package com.ur.polyscope.io.rtde;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.view.constants.errorcodes.ReportLevel;

import java.io.DataInput;
import java.io.IOException;

public class RTDEMessageConsumer implements RobotMessageConsumer {

    public RTDEMessageConsumer() {
    }

    //RTDE messages always trigger a notification.
    public boolean sendNotification() {
        return true;
    }

    public int consume(DataInput dataInputStream, int messageLength, RobotMessage robotMessage) throws IOException {
        int bytesRead = 0;
        // The one-element array lets the static helper add to the caller's count; for example,
        // strings of 5 and 3 bytes give 1+5+1+3 = 10.
        int[] bytesReadPointer = {bytesRead};

        robotMessage.message = readShortString(dataInputStream, bytesReadPointer);
        robotMessage.rtdeMessageSource = readShortString(dataInputStream, bytesReadPointer);
        bytesRead = bytesReadPointer[0];

        robotMessage.warningLevel = ReportLevel.byId(dataInputStream.readUnsignedByte());
        // This counts the level byte, so the example above returns 11.
        bytesRead += 1;
        return bytesRead;
    }

    private static String readShortString(DataInput dataInputStream, int[] bytesRead) throws IOException {
        // The single-byte length prefix limits a string to 0–255 bytes; a zero length yields an
        // empty string.
        int stringLength = dataInputStream.readUnsignedByte();
        bytesRead[0] += 1;
        byte[] byteArray = new byte[stringLength];
        dataInputStream.readFully(byteArray, 0, stringLength);
        bytesRead[0] += stringLength;
        // Decodes the bytes with the platform default charset.
        return new String(byteArray);
    }
}
