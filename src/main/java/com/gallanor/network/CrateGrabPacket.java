/*
 * Carries a crate position, a start/stop flag and a desired grab range from client to server, with
 * the codec that serializes them and the server handler that applies them. The handler checks the
 * sender, the loaded position and, on start, reach, then tells the CrateBlockEntity to start
 * grabbing with a clamped range or to stop, keyed by the player's UUID.
 */
package com.gallanor.network;

import com.gallanor.GallaNorMod;
import com.gallanor.block.CrateBlockEntity;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sent from client to server while a player holds right-click on a crate to grab it,
 * and once more when the grab stops.
 */
public record CrateGrabPacket(BlockPos pos, boolean start, float range) implements CustomPacketPayload {

    public static final ResourceLocation ID =
        ResourceLocation.fromNamespaceAndPath(GallaNorMod.MODID, "grab");
    public static final Type<CrateGrabPacket> TYPE = new Type<>(ID);
    /**
     * Fields are written and read in the order pos, start, range, so client and server must agree
     * on this order.
     */
    public static final StreamCodec<ByteBuf, CrateGrabPacket> CODEC =
        StreamCodec.composite(
            BlockPos.STREAM_CODEC, CrateGrabPacket::pos,
            ByteBufCodecs.BOOL, CrateGrabPacket::start,
            ByteBufCodecs.FLOAT, CrateGrabPacket::range,
            CrateGrabPacket::new
        );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(final CrateGrabPacket packet, final IPayloadContext ctx) {
        // Defers the work to the main server thread so world and block entity access stays off the
        // network thread.
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer sp)) return;
            ServerLevel level = sp.serverLevel();
            if (!level.isLoaded(packet.pos)) return;
            // Reach is checked only on start, so a stop packet still releases the grab after the
            // player has walked away.
            if (packet.start && !sp.canInteractWithBlock(packet.pos, 1.0)) return;
            BlockEntity be = level.getBlockEntity(packet.pos);
            if (be instanceof CrateBlockEntity crate) {
                if (packet.start) {
                    // Rejects NaN or infinite ranges before they reach the crate.
                    if (!Float.isFinite(packet.range)) return;
                    crate.startGrabbing(sp.getUUID());
                    // Clamps to the same 1 to 3 band the client uses, so a range of 7.5 is stored
                    // as 3.0.
                    crate.setDesiredRange(sp.getUUID(), Mth.clamp(packet.range, 1.0f, 3.0f));
                } else {
                    crate.stopGrabbing(sp.getUUID());
                }
            }
        });
    }
}
