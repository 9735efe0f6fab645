/*
 * An interface with no members, usable only as a type tag.
 */
package net.norrelio.pipe.impl;

public interface FluidPipeHolder {
}
