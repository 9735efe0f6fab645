// Stand-in for norrelio_lib's FluidSlot.
package net.norrelio.norrelio_lib.api.storage.fluid.gui;

import net.norrelio.norrelio_lib.api.storage.fluid.core.*;

public class FluidSlot {
    public final FluidInventory inventory;
    private final int index;

    public FluidSlot(FluidInventory inventory, int index, int x, int y, boolean phantom) { this.inventory = inventory; this.index = index; }
    public FluidStack getStack() { return inventory.getFluidStack(index); }
    public void setStack(FluidStack stack) { inventory.setFluidStack(index, stack); markDirty(); }
    public void markDirty() {}
}
