package net.norrelio.pipe.impl;

import net.norrelio.norrelio_lib.api.storage.fluid.core.FluidInventory;
import net.norrelio.norrelio_lib.api.storage.fluid.gui.FluidSlot;

/**
 * Filter slot whose change notifications go to the pipe's block entity.
 */
class FluidFilterSlot extends FluidSlot {

    final FluidPipeBlockEntity blockEntity;
    final FluidPipeScreenHandler screenHandler;

    /**
     * Creates a new slot.
     *
     * @param screenHandler the owning screen handler
     * @param inventory  the backing inventory
     * @param index      the inventory index
     * @param x          the X coordinate
     * @param y          the Y coordinate
     * @param phantom    whether the slot is phantom
     * @param blockEntity the block entity
     */
    FluidFilterSlot(FluidPipeScreenHandler screenHandler, FluidInventory inventory, int index, int x, int y, boolean phantom, FluidPipeBlockEntity blockEntity) {
        super(inventory, index, x, y, phantom);
        this.screenHandler = screenHandler;
        this.blockEntity = blockEntity;
    }

    @Override
    public void markDirty() {
        // Same effect as receiving a filter packet: the block entity is marked changed with false.
        blockEntity.markChanged(false);
    }
}
