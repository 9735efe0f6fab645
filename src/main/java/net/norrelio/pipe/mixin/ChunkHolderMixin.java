/*
 * Intercepts the chunk holder's block entity update broadcast; for pipe block entities it cancels
 * the normal send and delivers the packet only to players of this chunk who pass a radius check,
 * while every other block entity falls through unchanged. The handler and its helper share the two
 * shadowed fields.
 */
package net.norrelio.pipe.mixin;

import net.norrelio.pipe.impl.b;
import net.norrelio.pipe.impl.PipeBlockEntity;
import net.norrelio.pipe.impl.u;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ChunkHolder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChunkHolder.class)
public class ChunkHolderMixin {
    /**
     * Shadowed player source used to look up which players receive updates for this chunk.
     */
    @Shadow
    @Final
    private ChunkHolder.PlayerProvider f_140016_;

    /**
     * This holder's chunk position, passed with the player lookup so recipients are those of this
     * chunk.
     */
    @Shadow
    @Final
    ChunkPos f_140009_;

    /**
     * Replaces the block entity update packet sending for pipe block entities so that only players
     * within the configured radius receive it.
     */
    @Inject(
            method = "sendBlockEntityUpdatePacket",
            at = @At(value = "HEAD"),
            cancellable = true
    )
    public void onSendBlockEntityUpdatePacket(Level level, BlockPos blockPos, CallbackInfo ci) {
        BlockEntity blockEntity = level.m_7702_(blockPos);
        if (blockEntity instanceof PipeBlockEntity pipeEntity) {
            // Cancelling at HEAD skips the vanilla send entirely, so without the custom send below
            // pipe updates would reach nobody.
            ci.cancel();
            sendToNearbyPlayers(blockPos, pipeEntity.m_58483_());
        }
    }

    private void sendToNearbyPlayers(BlockPos pos, Packet<ClientGamePacketListener> packet) {
        // The radius is read on each call, so a changed config applies to the next update.
        int radius = ((b) u.a_3.getConfig()).a_2;
        this.f_140016_.m_183262_(this.f_140009_, false).forEach((serverPlayer) -> {
            // Strict comparison against radius squared: with radius 16 the limit is 256, so a
            // value of 255 sends and 256 does not; radius * radius is int arithmetic.
            if (serverPlayer.m_20183_().m_123331_(pos) < radius * radius) {
                // The same packet instance goes to every matching player.
                serverPlayer.f_8906_.m_9829_(packet);
            }
        });
    }
}
