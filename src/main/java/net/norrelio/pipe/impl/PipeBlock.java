/*
 * Base block for pipes. Each of its six sides holds a SideMode property, and the sides are
 * recomputed from the neighbours when the block is added or a neighbour changes. A sneaking use on
 * a side that faces a storage toggles that side between CONNECTED and SERVO, while a plain use
 * opens the block entity's screen if it offers one. Subclasses supply the block-entity type, the
 * storage access, the pipe type and the filter serializer. Ticking is passed to
 * PipeBlockEntity.tick, for that entity type only.
 */
package net.norrelio.pipe.impl;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.*;

public abstract class PipeBlock<S> extends class_2248 implements class_2343 {
    public static final class_2769<SideMode> UP = new class_2769<>("up"), DOWN = new class_2769<>("down"), NORTH = new class_2769<>("north"),
            EAST = new class_2769<>("east"), SOUTH = new class_2769<>("south"), WEST = new class_2769<>("west");
    /**
     * getProperty indexes this list by side.ordinal(), so position i must hold the property for
     * the side with ordinal i; reordering the list would silently swap sides.
     */
    private static final List<class_2769<SideMode>> PROPERTIES = List.of(DOWN, UP, NORTH, SOUTH, WEST, EAST);

    protected PipeBlock(class_2251 settings) {
        super(settings);
        class_2680 state = method_9564();
        // Every side starts as NONE in the default state.
        for (class_2769<SideMode> property : PROPERTIES)
            state = state.method_11657(property, SideMode.NONE);
        method_9590(state);
    }

    public static class_2769<SideMode> getProperty(class_2350 side) {
        return PROPERTIES.get(side.ordinal());
    }

    protected abstract Supplier<class_2591<? extends PipeBlockEntity<S, ?>>> getBlockEntityType();

    protected abstract void onBlockAdded(class_1937 world, class_2338 pos);

    protected abstract PipeStorage<S> getFluidStorage();

    protected abstract PipeType getConnectionType(class_2680 state);

    protected abstract FilterSerializer<S, ?> getFilterSerializer();

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Any other entity type gets no ticker. The cast relies on the block's own type always
        // creating a PipeBlockEntity.
        return type == getBlockEntityType().get() ? (w, pos, s, blockEntity) -> ((PipeBlockEntity<?, ?>) blockEntity).tick() : null;
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // Sides are updated before onBlockAdded runs, so subclasses already see the new side
        // modes.
        updateConnections(world, pos);
        onBlockAdded(world, pos);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        updateConnections(world, pos);
    }

    /**
     * For each side: a neighbour of the same pipe type makes the side CONNECTED, even if it was
     * SERVO. A neighbour with no storage makes it NONE. A storage keeps SERVO, and otherwise the
     * side becomes CONNECTED; for example, a NONE side next to a tank turns CONNECTED.
     */
    private void updateConnections(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        for (class_2350 side : class_2350.values()) {
            class_2338 neighbour = pos.method_10093(side);
            // Starting from the current mode is what lets a SERVO choice survive the update.
            SideMode mode = state.method_11654(getProperty(side));
            if (getConnectionType(world.method_8320(neighbour)) == getConnectionType(state))
                mode = SideMode.CONNECTED;
            else if (!getFluidStorage().isStorage(world, neighbour, side.method_10153()))
                mode = SideMode.NONE;
            else if (mode != SideMode.SERVO)
                mode = SideMode.CONNECTED;
            state = state.method_11657(getProperty(side), mode);
        }
        // All six sides are written back in a single call.
        world.method_8652(pos, state, 3);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Without sneaking this returns field_5812 even when no screen is opened.
        if (!player.method_5715()) {
            if (world.method_8321(pos) instanceof class_3908 factory)
                player.method_17355(factory);
            return class_1269.field_5812;
        }
        class_2350 side = hit.method_17780();
        // Only a side that faces a storage can be toggled; any other side returns field_5811 and
        // changes nothing.
        if (!getFluidStorage().isStorage(world, pos.method_10093(side), side.method_10153()))
            return class_1269.field_5811;
        class_2769<SideMode> property = getProperty(side);
        // SERVO goes back to CONNECTED, and any other mode, NONE included, becomes SERVO.
        world.method_8652(pos, state.method_11657(property, state.method_11654(property) == SideMode.SERVO ? SideMode.CONNECTED : SideMode.SERVO), 3);
        return class_1269.field_5812;
    }
}
