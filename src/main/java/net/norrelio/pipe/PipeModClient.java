/*
 * Client entrypoint: binds the fluid pipe block-entity type to FluidPipeRenderer through
 * class_5616. It must run after PipeRegistry.register, because until then the FLUID_PIPE_ENTITY
 * supplier is null.
 */
package net.norrelio.pipe;

import net.fabricmc.api.ClientModInitializer;
import net.norrelio.pipe.impl.FluidPipeRenderer;
import net.norrelio.pipe.impl.PipeRegistry;
import net.minecraft.class_5616;

public class PipeModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        class_5616.method_32144(PipeRegistry.FLUID_PIPE_ENTITY.get(), FluidPipeRenderer::new);
    }
}
