package com.ur.polyscope.io.rtde;

/**
 * Listens to the RTDE data the controller sends without being asked.
 */
public interface RTDEAsyncListener {
}
