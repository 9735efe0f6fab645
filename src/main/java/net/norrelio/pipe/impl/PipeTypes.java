/*
 * FLUID is null until register runs; after that its supplier returns one shared instance, so ==
 * comparisons match.
 */
package net.norrelio.pipe.impl;

import java.util.function.Supplier;

import net.minecraft.class_2960;

public class PipeTypes {
    public static Supplier<PipeType> FLUID;

    static void register() {
        PipeType fluid = new PipeType(new class_2960(PipeRegistry.MOD_ID, "fluid"));
        FLUID = () -> fluid;
    }
}
