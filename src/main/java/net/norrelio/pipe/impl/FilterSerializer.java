/*
 * Declares the operations on a stack type S and an inventory type I: writing and reading NBT,
 * writing an inventory to a packet buffer, hashing, equality, amounts and copies at a new amount.
 */
package net.norrelio.pipe.impl;

import net.minecraft.*;

public interface FilterSerializer<S, I> {
    void writeToBuffer(class_2540 buffer, I inventory);

    S readFluidStack(class_2487 nbt);

    int getStackHash(S stack);

    I readInventory(class_2487 nbt);

    I createEmptyInventory();

    boolean equalsStack(S stack, Object object);

    long getStackAmount(S stack);

    Class<S> getStackClass();

    class_2487 writeStackNbt(class_2487 nbt, S stack);

    class_2487 writeInventoryNbt(I inventory);

    S copyWithAmount(S stack, long amount);
}
