/*
 * Sets up the mod at load: it attaches the block, item, creative tab and block entity registers to
 * the mod bus and registers the client-to-server crate grab packet. On the client only, it also
 * adds a per-tick crate handler and a scroll listener that passes grab range changes to that
 * handler.
 */
package com.gallanor;

import com.gallanor.client.ClientCrateHandler;
import com.gallanor.network.CrateGrabPacket;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod(GallaNorMod.MODID)
public class GallaNorMod {

    public static final String MODID = "gallanor";

    public GallaNorMod(IEventBus modEventBus) {

        // Each deferred register must be attached to the mod bus here, in the constructor, or its
        // entries are never added to the game registries.
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.ITEMS.register(modEventBus);
        ModBlocks.TABS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modEventBus);

        // Register the crate grab C2S packet
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, event -> {
            PayloadRegistrar registrar = event.registrar(MODID);
            // playToServer makes the packet valid only from client to server, and
            // CrateGrabPacket.handle runs on the server that receives it.
            registrar.playToServer(
                    CrateGrabPacket.TYPE,
                    CrateGrabPacket.CODEC,
                    CrateGrabPacket::handle
            );
        });

        // Client-side tick handler for crate grabbing
        if (FMLEnvironment.dist.isClient()) {
            NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event ->
                    ClientCrateHandler.onClientTick(Minecraft.getInstance()));
            // Mouse scroll to adjust grab range
            NeoForge.EVENT_BUS.addListener(InputEvent.MouseScrollingEvent.class, event -> {
                if (ClientCrateHandler.isGrabbing()) {
                    ClientCrateHandler.onMouseScroll(event.getScrollDeltaY());
                    // Cancelling keeps vanilla scroll handling, such as hotbar switching, from
                    // also acting on the scroll. When no grab is active, the event passes through
                    // untouched.
                    event.setCanceled(true);
                }
            });
        }
    }
}
