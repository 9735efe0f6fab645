/*
 * Mutable state of one resource's trip, owned by the pipe that currently holds it. PipeBlockEntity
 * counts down ticks, replaces the resource with the leftover and sets stationary, while route,
 * destination and direction stay fixed. writeNbt and readNbt round-trip all six fields, packing
 * positions as longs with class_2338.method_10063 and reading them back with method_10092.
 */
package net.norrelio.pipe.impl;

import java.util.*;

import net.minecraft.*;

/**
 * A resource on its way: the pipes from the one that holds it to the last, the storage it goes to
 * and the side it came in by; a stationary path waits.
 */
public class PipePath<S> {
    /**
     * Package-private and mutable: move replaces it with the part that was not accepted.
     */
    S resource;
    /**
     * The first element is the pipe holding the path and the last lies beside the destination. The
     * list is stored as given, not copied.
     */
    private final LinkedList<class_2338> positions;
    private final class_2338 destination;
    /**
     * The side the resource came in by: the source storage's side for a new path, and the side
     * facing the previous pipe after a hand-over.
     */
    private final class_2350 direction;
    /**
     * Counts down in tick; once at 0, the path is retried on every tick.
     */
    int ticks;
    /**
     * false when the path is created; set after the first failed or partial move, and saved.
     */
    boolean stationary;

    PipePath(S resource, LinkedList<class_2338> positions, class_2338 destination, class_2350 direction, int ticks) {
        this.resource = resource;
        this.positions = positions;
        this.destination = destination;
        this.direction = direction;
        this.ticks = ticks;
    }

    public S getResource() {
        return resource;
    }

    public LinkedList<class_2338> getPositions() {
        return positions;
    }

    public class_2338 getDestination() {
        return destination;
    }

    public class_2350 getDirection() {
        return direction;
    }

    public int getTicks() {
        return ticks;
    }

    public boolean isStationary() {
        return stationary;
    }

    class_2487 writeNbt(FilterSerializer<S, ?> serializer) {
        class_2487 nbt = serializer.writeStackNbt(new class_2487(), resource);
        nbt.method_10564("Positions", positions.stream().mapToLong(class_2338::method_10063).toArray());
        nbt.method_10544("Destination", destination.method_10063());
        // Stored as an ordinal, so readNbt's values() lookup depends on class_2350 keeping its
        // order.
        nbt.method_10569("Direction", direction.ordinal());
        nbt.method_10569("Ticks", ticks);
        nbt.method_10556("Stationary", stationary);
        return nbt;
    }

    static <S> PipePath<S> readNbt(class_2487 nbt, FilterSerializer<S, ?> serializer) {
        LinkedList<class_2338> positions = new LinkedList<>();
        Arrays.stream(nbt.method_10565("Positions")).mapToObj(class_2338::method_10092).forEach(positions::add);
        PipePath<S> path = new PipePath<>(serializer.readFluidStack(nbt), positions,
                class_2338.method_10092(nbt.method_10537("Destination")), class_2350.values()[nbt.method_10550("Direction")], nbt.method_10550("Ticks"));
        // stationary is not a constructor argument, so it is restored separately.
        path.stationary = nbt.method_10577("Stationary");
        return path;
    }
}
