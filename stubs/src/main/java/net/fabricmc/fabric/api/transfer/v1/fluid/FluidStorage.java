// Stand-in for Fabric's FluidStorage.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.minecraft.*;
import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;

public final class FluidStorage {
    public static final BlockApiLookup<Storage<FluidVariant>, class_2350> SIDED = new BlockApiLookup<>();
}
