/*
 * Defines the fluid pipe block on the shared PipeBlock base by supplying the fluid-specific pieces
 * the base asks for: the block entity type and factory, the connection type, the filter serializer
 * and the fluid storage. The storage is held in a static field filled by setFluidStorage. That
 * setter must run before getFluidStorage is called, or the call throws an AssertionError.
 */
package net.norrelio.pipe.impl;

import java.util.function.Supplier;

import net.norrelio.norrelio_lib.api.storage.connectable.FluidPipeConnectable;
import net.norrelio.norrelio_lib.api.storage.fluid.core.FluidStack;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class FluidPipeBlock extends PipeBlock<FluidStack> implements FluidPipeConnectable {
    /**
     * Shared by every FluidPipeBlock and separate from the field of the same name in
     * FluidPipeBlockEntity, so each class's setter has to be called on its own.
     */
    private static PipeStorage<FluidStack> fluidStorage;

    public static void setFluidStorage(PipeStorage<FluidStack> fluidStorage) {
        FluidPipeBlock.fluidStorage = fluidStorage;
    }

    public FluidPipeBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected Supplier<class_2591<? extends PipeBlockEntity<FluidStack, ?>>> getBlockEntityType() {
        // The registry lookup is deferred until the supplier is called.
        return () -> PipeRegistry.FLUID_PIPE_ENTITY.get();
    }

    @Override
    protected void onBlockAdded(class_1937 world, class_2338 pos) {
        // fluid pipes need nothing extra here
    }

    @Override
    protected PipeStorage<FluidStack> getFluidStorage() {
        if (fluidStorage == null)
            throw new AssertionError(Messages.get(22));
        return fluidStorage;
    }

    @Override
    protected PipeType getConnectionType(class_2680 state) {
        // The FLUID type is returned only when the state's block is the registered fluid pipe;
        // every other block state yields null.
        if (state.method_26204() == PipeRegistry.FLUID_PIPE.get())
            return PipeTypes.FLUID.get();
        else
            return null;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // The new entity takes its type from PipeRegistry.FLUID_PIPE_ENTITY in its own
        // constructor, so only the position and state are passed here.
        return new FluidPipeBlockEntity(pos, state);
    }


    @Override
    protected FilterSerializer<FluidStack, ?> getFilterSerializer() {
        return FluidFilterSerializer.INSTANCE;
    }
}
