/*
 * Names a pipe kind; the pipe code compares these with ==.
 */
package net.norrelio.pipe.impl;

import net.minecraft.class_2960;

public record PipeType(class_2960 id) {
}
