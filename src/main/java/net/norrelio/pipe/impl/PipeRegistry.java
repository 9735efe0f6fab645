/*
 * Registers the fluid pipe block, its block-entity type and its screen handler type under one id,
 * MOD_ID:fluid_pipe, in three separate registries. Each is exposed through a Supplier that stays
 * null until register runs, and PipeTypes is registered before the block is built.
 */
package net.norrelio.pipe.impl;

import java.util.Set;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.*;

public class PipeRegistry {
    public static final String MOD_ID = "norrelio_pipe";

    public static Supplier<class_2248> FLUID_PIPE;
    public static Supplier<class_2591<FluidPipeBlockEntity>> FLUID_PIPE_ENTITY;
    public static Supplier<ExtendedScreenHandlerType<FluidPipeScreenHandler>> FLUID_PIPE_SCREEN;

    public static void register() {
        PipeTypes.register();
        FLUID_PIPE = register(class_2378.field_11146, new FluidPipeBlock(class_4970.class_2251.method_9637(class_3614.field_15953)));
        // The block-entity type lists the block instance registered just above, so this line must
        // come after the block's.
        FLUID_PIPE_ENTITY = register(class_2378.field_11137, new class_2591<>(FluidPipeBlockEntity::new, Set.of(FLUID_PIPE.get()), null));
        FLUID_PIPE_SCREEN = register(class_2378.field_17429, new ExtendedScreenHandlerType<>(FluidPipeScreenHandler::new));
    }

    private static <V, T extends V> Supplier<T> register(class_2378<V> registry, T entry) {
        // Every entry gets the same path, fluid_pipe, and only the registry tells them apart, as
        // the test's three equal ids show. The Supplier always returns the instance captured here.
        class_2378.method_10230(registry, new class_2960(MOD_ID, "fluid_pipe"), entry);
        return () -> entry;
    }
}
