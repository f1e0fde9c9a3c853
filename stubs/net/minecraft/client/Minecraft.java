// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public Level level;
    public final Options options = new Options();
    public int selectedSlot;

    public static Minecraft getInstance() { return INSTANCE; }

    /**
     * Posts only ClientTickEvent.Post, whereas NeoForge's client tick also posts
     * ClientTickEvent.Pre first and runs the game's update between the two.
     */
    public void tick() { NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()); }

    /** Answers whether the hotbar moved. */
    public boolean scroll(double delta) {
        if (NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta)).isCanceled()) return false;
        selectedSlot = Math.floorMod(selectedSlot - (int) delta, 9);
        return true;
    }

    public void use(BlockPos pos) {
        options.keyUse.setDown(true);
        var state = level.getBlockState(pos);
        if (state != null) state.useWithoutItem(level, player, new BlockHitResult(pos));
    }

    public void release() { options.keyUse.setDown(false); }
}
