// Stand-in for the game's start: loads the mod, builds a level, plays actions from standard input.
package net.minecraft.client.main;

import com.gallanor.GallaNorMod;
import com.gallanor.ModBlocks;
import com.gallanor.client.ClientCrateHandler;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;

import org.joml.Vector3d;

public class Main {

    public static final BlockPos CRATE = new BlockPos(0, 1, 5);

    /**
     * Reads one command per line from standard input instead of parsing launch options and opening
     * the game, as Minecraft's Main does.
     */
    public static void main(String[] args) throws Exception {
        System.out.println("loaded " + ModLoader.load(GallaNorMod.class));
        ServerLevel level = scene();
        Minecraft mc = Minecraft.getInstance();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            String[] w = line.trim().split("\\s+");
            try {
                double[] n = Arrays.stream(w, 1, w.length).mapToDouble(Double::parseDouble).toArray();
                switch (w[0]) {
                    case "use" -> mc.use(new BlockPos((int) n[0], (int) n[1], (int) n[2]));
                    case "release" -> mc.release();
                    case "scroll" -> System.out.println(mc.scroll(n[0]) ? "hotbar moved" : "scroll taken by the mod");
                    case "look" -> mc.player.lookAngle = new Vec3(n[0], n[1], n[2]).scale(1 / Math.hypot(n[0], Math.hypot(n[1], n[2])));
                    case "move" -> mc.player.position = new Vec3(n[0], n[1], n[2]);
                    case "tick" -> tick(level, (int) n[0]);
                    case "tab" -> Registries.CREATIVE_MODE_TAB.values().forEach(tab -> System.out.println(tab.title().text()
                            + ": " + tab.getDisplayItems().stream().map(s -> Registries.ITEM.getKey(s.getItem()).path()).toList()));
                    default -> throw new IllegalArgumentException();
                }
                Vector3d c = centre(level.subLevels.get(0));
                System.out.printf("crate at %.2f %.2f %.2f, %sheld%n", c.x, c.y, c.z, ClientCrateHandler.isGrabbing() ? "" : "not ");
            } catch (RuntimeException e) {
                System.out.println("can't read: " + line);
            }
        }
    }

    /** The player on the ground, looking along +z at a small cargo crate on its own sub-level */
    public static ServerLevel scene() {
        ServerLevel level = new ServerLevel();
        level.loadedChunks.add(List.of(0, 0));
        level.setBlock(CRATE, ModBlocks.SMALL_CARGO_CRATE.get().defaultBlockState());
        new ServerSubLevel(level).blocks.add(CRATE);
        Minecraft mc = Minecraft.getInstance();
        mc.player = new ServerPlayer(level);
        mc.player.position = new Vec3(0.5, 1, 0.5);
        mc.level = new Level(true, level.blocks);
        return level;
    }

    /** Each: client tick, server tick, one physics step */
    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            Minecraft.getInstance().tick();
            level.subLevels.forEach(ServerSubLevel::tick);
            level.subLevels.forEach(subLevel -> subLevel.physicsTick(0.05));
        }
    }

    public static Vector3d centre(ServerSubLevel crate) {
        // At the starting pose this is the cell centre (0.5, 1.5, 5.5). Later it follows the
        // pose's translation.
        return crate.logicalPose().transformPosition(new Vector3d(CRATE.x() + 0.5, CRATE.y() + 0.5, CRATE.z() + 0.5));
    }
}
