/*
 * Holds a fluid pipe's contents, single-slot filter and settings on top of PipeBlockEntity, and
 * adds the fluid-only rules: which stacks the pipe accepts, its base capacity, its update interval
 * and the data it writes for the client. matchesFilter refuses any fluid once the stored total
 * passes a limit. Otherwise it admits only the fluid already present, or any fluid when the pipe
 * is empty. For filter packets, sendPacket writes position, filter and round-robin flag, and
 * onPacketReceived marks the entity changed. Like FluidPipeBlock, it keeps its own static fluid
 * storage, which must be set before getFluidStorage is used.
 */
package net.norrelio.pipe.impl;

import java.util.Collection;
import java.util.Optional;

import net.norrelio.norrelio_lib.api.storage.fluid.core.FluidFilterInventory;
import net.norrelio.norrelio_lib.api.storage.fluid.core.FluidStack;
import net.norrelio.norrelio_lib.api.storage.inventory.filter.FilterSettings;
import net.norrelio.norrelio_lib.api.storage.inventory.filter.HasFilterSettings;
import net.norrelio.norrelio_lib.api.storage.inventory.filter.packet.FilterEventHandler;
import net.norrelio.norrelio_lib.loader.CustomScreenHandlerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

import org.jetbrains.annotations.NotNull;

public class FluidPipeBlockEntity extends PipeBlockEntity<FluidStack, FluidFilterInventory> implements HasFilterSettings, FilterEventHandler, CustomScreenHandlerFactory, FluidPipeHolder {

    private static PipeStorage<FluidStack> fluidStorage;

    public static void setFluidStorage(PipeStorage<FluidStack> fluidStorage) {
        FluidPipeBlockEntity.fluidStorage = fluidStorage;
    }


    public FluidPipeBlockEntity(class_2338 pos, class_2680 state) {
        super(PipeRegistry.FLUID_PIPE_ENTITY.get(), pos, state);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471(Messages.get(21));
    }

    @Override
    protected FilterSerializer<FluidStack, FluidFilterInventory> getFilterSerializer() {
        return FluidFilterSerializer.INSTANCE;
    }

    @Override
    public boolean matchesFilter(Object object) {
        if (!(object instanceof FluidStack stack))
            return false;
        Collection<FluidStack> stacks = getContents();
        // Sums the amounts of all contents; the Optional is empty only when there are no stacks,
        // and then the limit check below is skipped.
        Optional<Long> total = stacks.stream().map(FluidStack::getAmount).reduce(Long::sum);
        // The limit is 40 times getBaseCapacity, so 4050 * 40 = 162000; a pipe holding 162001
        // refuses every fluid, while exactly 162000 still passes. The arithmetic is done in long.
        if (total.isPresent() && total.get() > getBaseCapacity() * 40)
            return false;

        FluidStack filterStack = FluidStack.EMPTY;
        // The first non-empty stack decides the pipe's fluid; for example, contents [empty, water
        // 500] make water the only fluid accepted.
        for (FluidStack s : stacks)
            if (!s.isEmpty()) {
                filterStack = s;
                break;
            }
        // Only the fluids are compared, so two stacks of the same fluid with different NBT both
        // match.
        return filterStack.isEmpty() || stack.getFluid() == filterStack.getFluid();
    }

    @Override
    protected long getBaseCapacity() {
        return 4050;
    }


    @NotNull
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new FluidPipeScreenHandler(syncId, playerInventory, this);
    }

    @Override
    public void onPacketReceived() {
        // Each incoming filter packet only flags the entity through markChanged(false), the same
        // call FluidFilterSlot makes when a slot is edited.
        markChanged(false);
    }

    @Override
    public void sendPacket(class_2540 buf) {
        // Writes the position, then the serializer's filter type and its mod and NBT flags, then
        // round robin; whatever reads this buffer must follow the same order.
        buf.method_10807(field_11867);
        this.getFilterSerializer().writeToBuffer(buf, this.getFilter());
        buf.writeBoolean(isRoundRobin());
    }

    @Override
    protected PipeStorage<FluidStack> getFluidStorage() {
        if (fluidStorage == null)
            throw new AssertionError(Messages.get(22));
        return fluidStorage;
    }

    @Override
    public FilterSettings getFilterSettings() {
        // The filter inventory itself is returned as the FilterSettings object.
        return getFilter();
    }

    @Override
    protected int getUpdateInterval() {
        return 20;
    }

    @Override
    protected int getFilterSlotCount() {
        return 1;
    }
}
