// Stand-in for Fabric's FluidVariant.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.minecraft.*;

public record FluidVariant(class_3611 getFluid, class_2487 getNbt) {
    /**
     * Unlike Fabric, accepts flowing fluids.
     */
    public static FluidVariant of(class_3611 fluid, class_2487 nbt) { return new FluidVariant(fluid, nbt); }
    public static FluidVariant blank() { return new FluidVariant(class_3612.field_15906, null); }
}
