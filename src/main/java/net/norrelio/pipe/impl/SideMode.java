/*
 * Per-side pipe state: NONE is unlinked, CONNECTED is linked, and SERVO pulls from the storage on
 * that side.
 */
package net.norrelio.pipe.impl;

public enum SideMode {
    NONE, CONNECTED, SERVO
}
