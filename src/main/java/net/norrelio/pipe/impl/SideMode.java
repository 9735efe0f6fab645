package net.norrelio.pipe.impl;

/**
 * A SERVO side also pulls from the storage it faces.
 */
public enum SideMode {
    NONE, CONNECTED, SERVO
}
