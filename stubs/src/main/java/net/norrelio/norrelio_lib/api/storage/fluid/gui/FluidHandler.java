// Stand-in for norrelio_lib's FluidHandler.
package net.norrelio.norrelio_lib.api.storage.fluid.gui;

import java.util.List;

public interface FluidHandler {
    FluidSlot addSlot(FluidSlot slot);
    List<FluidSlot> getFluidSlots();
    default FluidSlot getFluidSlot(int index) { return getFluidSlots().get(index); }
}
