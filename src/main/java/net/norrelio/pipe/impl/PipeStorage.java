package net.norrelio.pipe.impl;

import java.util.function.Predicate;

import net.minecraft.*;

/**
 * The storages beside pipes; side is the storage's side that faces the pipe.
 */
public interface PipeStorage<S> {
    boolean isStorage(class_1937 world, class_2338 pos, class_2350 side);

    /** Takes up to maxAmount of the first resource that passes the filter, else an empty stack. */
    S extract(class_1937 world, class_2338 pos, class_2350 side, Predicate<S> filter, long maxAmount);

    long insert(class_1937 world, class_2338 pos, class_2350 side, S resource);
}
