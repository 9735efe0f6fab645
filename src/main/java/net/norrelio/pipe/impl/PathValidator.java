/*
 * A one-method test of whether a route between two positions is valid.
 */
package net.norrelio.pipe.impl;

import net.minecraft.*;

@FunctionalInterface
public interface PathValidator<S> {
    boolean isValidPath(class_1937 world, class_2338 from, class_2338 to);
}
