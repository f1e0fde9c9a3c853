// Stand-in for NeoForge's packet sending; one player object is both sides.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {

    public static void sendToServer(CustomPacketPayload payload) {
        Player sender = Minecraft.getInstance().player;
        PayloadRegistrar.TO_SERVER.get(payload.type()).accept(payload, new IPayloadContext() {
            public Player player() { return sender; }

            // Work runs at once on the caller's thread, whereas NeoForge defers it to the main
            // thread.
            public void enqueueWork(Runnable work) { work.run(); }
        });
    }
}
