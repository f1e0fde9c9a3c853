package com.gallanor.client;

import com.gallanor.network.CrateGrabPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Client-side grab state for one crate at a time; all fields are static, so a new startGrab
 * replaces any earlier grab without notifying the server.
 */
public class ClientCrateHandler {

    private static boolean isGrabbing = false;
    private static BlockPos grabPos = null;
    /**
     * Kept between grabs and only changed by scrolling, within 1.0 to 3.0.
     */
    private static float range = 3.0f;
    private static int tickCounter = 0;

    public static void startGrab(BlockPos pos) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        if (!mc.player.onGround()) return; // only works when player stands on ground
        isGrabbing = true;
        grabPos = pos;
        tickCounter = 0;
        sendPacket(true);
    }

    public static void onClientTick(Minecraft minecraft) {
        if (!isGrabbing || grabPos == null) return;

        // Stop if player or level is gone
        if (minecraft.player == null || minecraft.level == null) {
            stopGrab();
            return;
        }

        // Resend periodically while right-click is held, stop once it is released
        if (minecraft.options.keyUse.isDown()) {
            tickCounter++;
            // Every fifth client tick, so about four resends per second at 20 ticks per second;
            // this also carries any scrolled range to the server.
            if (tickCounter % 5 == 0) { // ~4 times/sec
                sendPacket(true);
            }
        } else {
            // Releasing right-click ends the grab and sends one stop packet.
            stopGrab();
        }
    }

    public static void onMouseScroll(double delta) {
        if (!isGrabbing) return;
        // Adjust desired range, clamped to valid band
        range = (float) Math.max(1.0, Math.min(3.0, range + delta * 0.5));
        // Packet with updated range will be sent with the next periodic resend
    }

    private static void stopGrab() {
        // No stop packet is sent when nothing was being grabbed.
        if (isGrabbing && grabPos != null) {
            sendPacket(false); // notify server to stop
        }
        isGrabbing = false;
        grabPos = null;
        tickCounter = 0;
    }

    private static void sendPacket(boolean start) {
        if (grabPos == null) return;
        PacketDistributor.sendToServer(new CrateGrabPacket(grabPos, start, range));
    }

    public static boolean isGrabbing() {
        return isGrabbing;
    }
}
