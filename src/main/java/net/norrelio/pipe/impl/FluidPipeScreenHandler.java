/*
 * Backs the fluid pipe's menu: nine fluid filter slots over the pipe's filter inventory, followed
 * by 27 main and 9 hotbar slots from playerInventory. The block-entity constructor builds the
 * slots. The buffer constructor builds a throwaway FluidPipeBlockEntity at the origin, then reads
 * the position and settings from the buffer and marks the handler as built from a packet. Clicking
 * a slot that holds a bucket puts one unit of its fluid into the first empty filter slot, and
 * quickMoveFluid clears a filter slot. The filter inventory is given the player at construction
 * and again in method_7595.
 */
package net.norrelio.pipe.impl;

import java.util.Set;

import net.norrelio.norrelio_lib.api.storage.fluid.core.FluidFilterInventory;
import net.norrelio.norrelio_lib.api.storage.fluid.core.FluidStack;
import net.norrelio.norrelio_lib.api.storage.fluid.gui.FluidHandler;
import net.norrelio.norrelio_lib.api.storage.fluid.gui.FluidSlot;
import net.norrelio.norrelio_lib.mixin.storage.fluid.BucketItemAccessor;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1755;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3611;

public class FluidPipeScreenHandler extends class_1703 {
    private final FluidFilterInventory filterInventory;
    private class_2338 pos;
    private int capacity;
    private boolean blacklist;
    private boolean redstoneMode;
    private boolean roundRobin;
    private boolean fromPacket;


    public FluidPipeScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        // Delegating first sets filterInventory from the temporary entity and sets pos to the
        // origin; the read below then overwrites pos, so it has to stay after this call.
        this(syncId, playerInventory, new FluidPipeBlockEntity(class_2338.field_10980, PipeRegistry.FLUID_PIPE.get().method_9564()));
        this.pos = buf.method_10811();
        this.fromPacket = true;
        // Reads capacity, redstone mode, round robin and blacklist in that order after the
        // position, so the sender must write the same sequence.
        capacity = buf.readInt();
        redstoneMode = buf.readBoolean();
        roundRobin = buf.readBoolean();
        blacklist = buf.readBoolean();
    }

    public FluidPipeScreenHandler(int syncId, class_1661 playerInventory, FluidPipeBlockEntity blockEntity) {
        super(PipeRegistry.FLUID_PIPE_SCREEN.get(), syncId);

        this.filterInventory = blockEntity.getFilter();
        this.pos = class_2338.field_10980;

        this.filterInventory.method_5435(playerInventory.field_7546);
        // The 3×3 filter grid has index k + j*3 running 0–8 across rows, at x = 62 + 18k and y =
        // 17 + 18j; for example, j=1, k=2 is index 5 at (98, 35).
        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 3; ++k) {
                ((FluidHandler) this).addSlot(new FluidFilterSlot(this, filterInventory, k + j * 3, 62 + k * 18, 17 + j * 18, true, blockEntity));
            }
        }
        // The main inventory rows use indices 9–35 (k + j*9 + 9) starting at y 84, and the hotbar
        // then uses indices 0–8 at y 142.
        for (int j = 0; j < 3; ++j)
            for (int k = 0; k < 9; ++k)
                this.method_7621(new class_1735(playerInventory, k + j * 9 + 9, 8 + k * 18, 84 + j * 18));
        for (int j = 0; j < 9; ++j)
            this.method_7621(new class_1735(playerInventory, j, 8 + j * 18, 142));


    }



    public class_2338 getPos() {
        return pos;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Returns true for every player.
        return true;
    }

    public boolean isFromPacket() {
        return fromPacket;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        throw new AssertionError(Messages.get(53));
    }

    public FluidStack quickMoveFluid(int fluidSlotIndex, int amount, class_1713 actionType, class_1657 player) {
        // Empties the chosen fluid slot and returns its former stack; an empty slot is left as it
        // is and yields FluidStack.EMPTY.
        FluidSlot slot = ((FluidHandler) this).getFluidSlots().get(fluidSlotIndex);
        FluidStack stack = slot.getStack();
        if (!stack.isEmpty()) {
            slot.setStack(FluidStack.EMPTY);
            return stack;
        }
        return FluidStack.EMPTY;
    }


    /*
     * Clicking a bucket in the player inventory puts its fluid into the first empty filter slot,
     * unless the filter already holds that fluid
     */

    @Override
    public void method_7593(int slotId, int clickData, class_1713 actionType, class_1657 player) {
        // Negative ids skip the bucket logic and go to the base class; for every other id, the
        // base click handling is not run, so the bucket stays where it is.
        if (slotId < 0) {
            super.method_7593(slotId, clickData, actionType, player);
            return;
        }
        class_1799 stack = method_7611(slotId).method_7677();
        if (stack.method_7909() instanceof class_1755 bucketItem) {
            class_3611 fluid = ((BucketItemAccessor) bucketItem).getFluid();

            // A fluid that is already anywhere in the filter is not added again. Only slots backed
            // by this filter inventory are filled, and only the first empty one. For example, with
            // water in slot 0 and slot 1 empty, a lava bucket fills slot 1 and a water bucket
            // changes nothing.
            if (!filterInventory.containsAnyFluid(Set.of(fluid)))
                for (int i = 0; i < ((FluidHandler) this).getFluidSlots().size(); i++) {
                    FluidSlot fluidSlot = ((FluidHandler) this).getFluidSlot(i);
                    if (fluidSlot.inventory == filterInventory && fluidSlot.getStack().isEmpty()) {
                        // The filter entry holds amount 1, whatever the bucket contains.
                        fluidSlot.setStack(new FluidStack(fluid, 1));
                        break;
                    }
                }
        }


    }


    /**
     * Each boolean is exposed as a 0 or 1 int. All four settings are set only by the buffer
     * constructor, so a handler built from a block entity reports 0 for each of them.
     */
    public int getBlacklistState() {
        return blacklist ? 1 : 0;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getRedstoneMode() {
        return redstoneMode ? 1 : 0;
    }

    public int getRoundRobinState() {
        return roundRobin ? 1 : 0;
    }



    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        filterInventory.method_5432(player);
    }
}
