/*
 * Mod entrypoint: registers the block, block-entity and screen types, then gives one shared
 * FluidPipeStorage to both the block class and the block-entity class.
 */
package net.norrelio.pipe;

import net.fabricmc.api.ModInitializer;
import net.norrelio.pipe.impl.FluidPipeBlock;
import net.norrelio.pipe.impl.FluidPipeBlockEntity;
import net.norrelio.pipe.impl.FluidPipeStorage;
import net.norrelio.pipe.impl.PipeRegistry;

public class PipeMod implements ModInitializer {
    @Override
    public void onInitialize() {
        PipeRegistry.register();
        FluidPipeStorage storage = new FluidPipeStorage();
        FluidPipeBlock.setFluidStorage(storage);
        FluidPipeBlockEntity.setFluidStorage(storage);
    }
}
