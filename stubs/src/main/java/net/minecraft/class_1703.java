// Stand-in for Minecraft's ScreenHandler, with the FluidHandler that the lib's mixin adds; no cursor stack.
package net.minecraft;

import java.util.*;
import net.norrelio.norrelio_lib.api.storage.fluid.gui.*;

public abstract class class_1703 implements FluidHandler {
    private final List<class_1735> slots = new ArrayList<>();
    private final List<FluidSlot> fluidSlots = new ArrayList<>();

    protected class_1703(class_3917<?> type, int syncId) {}
    protected class_1735 method_7621(class_1735 slot) { slots.add(slot); return slot; }
    public class_1735 method_7611(int index) { return slots.get(index); }
    /**
     * Empty here, whereas Minecraft's handler moves stacks when a slot is clicked.
     */
    public void method_7593(int slotId, int button, class_1713 actionType, class_1657 player) {}
    public void method_7595(class_1657 player) {}
    public abstract boolean method_7597(class_1657 player);
    public abstract class_1799 method_7601(class_1657 player, int index);
    @Override public FluidSlot addSlot(FluidSlot slot) { fluidSlots.add(slot); return slot; }
    @Override public List<FluidSlot> getFluidSlots() { return fluidSlots; }
}
