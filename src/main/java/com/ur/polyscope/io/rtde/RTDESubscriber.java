package com.ur.polyscope.io.rtde;

/**
 * Takes the RTDE data the publisher hands on.
 */
public interface RTDESubscriber {
}
