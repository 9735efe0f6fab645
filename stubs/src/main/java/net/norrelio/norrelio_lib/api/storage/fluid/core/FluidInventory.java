// Stand-in for norrelio_lib's FluidInventory.
package net.norrelio.norrelio_lib.api.storage.fluid.core;

public interface FluidInventory {
    FluidStack getFluidStack(int slot);
    void setFluidStack(int slot, FluidStack stack);
}
