/*
 * Converts between Fabric's FluidVariant and FluidStack, carrying the fluid and NBT across; NBT
 * passes through method_10553 when present, and a null NBT stays null.
 */
package net.norrelio.pipe.impl;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.norrelio.norrelio_lib.api.storage.fluid.core.FluidStack;

public class FluidVariantConverter {

    public static FluidStack toFluidStackWithAmount(FluidVariant variant, long amount) {
        return new FluidStack(variant.getFluid(), amount, variant.getNbt() == null ? null : variant.getNbt().method_10553());
    }

    public static FluidStack toFluidStack(FluidVariant variant) {
        // Uses amount 1 when only the variant is known.
        return toFluidStackWithAmount(variant, 1);
    }

    public static FluidVariant toFluidVariant(FluidStack stack) {
        return FluidVariant.of(stack.getFluid(), stack.getNbt() == null ? null : stack.getNbt().method_10553());
    }

}
