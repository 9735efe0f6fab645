/*
 * Adapts FluidStack and FluidFilterInventory to the generic FilterSerializer contract, so pipe
 * code can read, write, compare, measure and copy fluid stacks and fluid filters without knowing
 * their concrete types. It keeps no state and is reached through the INSTANCE singleton, which
 * both FluidPipeBlock and FluidPipeBlockEntity return from getFilterSerializer. Every inventory,
 * the empty one included, is built by FluidFilterInventory.readNbt with the argument 1.
 */
package net.norrelio.pipe.impl;

import net.norrelio.norrelio_lib.api.storage.fluid.core.FluidFilterInventory;
import net.norrelio.norrelio_lib.api.storage.fluid.core.FluidStack;
import net.minecraft.class_2487;
import net.minecraft.class_2540;

public class FluidFilterSerializer implements FilterSerializer<FluidStack, FluidFilterInventory> {

    public static final FluidFilterSerializer INSTANCE = new FluidFilterSerializer();

    private FluidFilterSerializer() {

    }

    @Override
    public void writeToBuffer(class_2540 buffer, FluidFilterInventory inventory) {
        // Writes filter type, mod-match flag and NBT-match flag in that order, and a reader must
        // take them in the same order; the filter's stacks themselves are not written to the
        // buffer.
        buffer.writeInt(inventory.getFilterType());
        buffer.writeBoolean(inventory.isMatchMod());
        buffer.writeBoolean(inventory.isMatchNbt());
    }

    @Override
    public FluidStack readFluidStack(class_2487 nbt) {
        return FluidStack.readNbt(nbt);
    }

    @Override
    public int getStackHash(FluidStack stack) {
        return stack.hashCode();
    }

    @Override
    public FluidFilterInventory readInventory(class_2487 nbt) {
        return FluidFilterInventory.readNbt(nbt, 1);
    }

    @Override
    public FluidFilterInventory createEmptyInventory() {
        // The empty inventory is read from a fresh compound, so it carries whatever defaults
        // readNbt applies when data is missing.
        return FluidFilterInventory.readNbt(new class_2487(), 1);
    }

    @Override
    public boolean equalsStack(FluidStack stack, Object object) {
        // Anything that is not a FluidStack is unequal, and that includes null, since instanceof
        // is false for null.
        if (object instanceof FluidStack fluidStack)
            return FluidStack.areEqual(stack, fluidStack);
        return false;
    }

    @Override
    public long getStackAmount(FluidStack stack) {
        return stack.getAmount();
    }

    @Override
    public Class<FluidStack> getStackClass() {
        return FluidStack.class;
    }

    @Override
    public class_2487 writeStackNbt(class_2487 nbt, FluidStack stack) {
        return stack.writeNbt(nbt);
    }

    @Override
    public class_2487 writeInventoryNbt(FluidFilterInventory inventory) {
        return inventory.writeNbt();
    }

    @Override
    public FluidStack copyWithAmount(FluidStack stack, long amount) {
        // The amount is set on the result of copy(), not on the stack passed in.
        FluidStack copy = stack.copy();
        copy.setAmount(amount);
        return copy;
    }


}
