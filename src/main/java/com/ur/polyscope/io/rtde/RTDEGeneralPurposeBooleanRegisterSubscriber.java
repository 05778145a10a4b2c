package com.ur.polyscope.io.rtde;

/**
 * Subscribes to the general purpose boolean registers.
 */
public class RTDEGeneralPurposeBooleanRegisterSubscriber implements RTDESubscriber {
}
