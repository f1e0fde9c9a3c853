/*
 * Exercises the mod through Minecraft, Main and the sub-level classes. The mod is loaded once, and
 * its server handler for CrateGrabPacket is wrapped to record each packet. Every test rebuilds
 * Main's scene of one player facing a small cargo crate, acts as the client with use, release and
 * scroll, advances time with Main.tick, and checks the crate's centre or the recorded packets.
 * Helpers also send packets and step the body directly to test the server's rules on their own.
 * The Minecraft instance and the packet list outlive each test, so scene() resets state first.
 */
package com.gallanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallanor.network.CrateGrabPacket;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.joml.Vector3d;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GallaNorModTest {

    /**
     * Static because load() installs the recording handler once for the class. Packets land here
     * before the mod's handler runs, so rejected ones are recorded too.
     */
    private static final List<CrateGrabPacket> sent = new ArrayList<>();
    /**
     * NEAR is the scene's feet position, with the eye at (0.5, 2.62, 0.5), about 4.54 from the
     * crate's cell at Main.CRATE. FAR puts the eye about 10.02 from that cell.
     */
    private static final Vec3 NEAR = new Vec3(0.5, 1, 0.5);
    private static final Vec3 FAR = new Vec3(0.5, 1, -5);
    private final Minecraft mc = Minecraft.getInstance();
    private ServerLevel level;
    private ServerSubLevel crate;
    private ServerPlayer player;

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load(GallaNorMod.class);
        // Records each packet on its way to the mod's handler.
        var receive = PayloadRegistrar.TO_SERVER.get(CrateGrabPacket.TYPE);
        // The wrapper still calls the original handler, or no packet would reach the mod.
        PayloadRegistrar.TO_SERVER.put(CrateGrabPacket.TYPE, (packet, context) -> {
            sent.add((CrateGrabPacket) packet);
            receive.accept(packet, context);
        });
    }

    @BeforeEach
    void scene() {
        // Ends a grab that an earlier test left on the client
        mc.release();
        mc.tick();
        level = Main.scene();
        crate = level.subLevels.get(0);
        player = (ServerPlayer) mc.player;
        // Cleared last, so any packet sent by the tick above is not counted in this test.
        sent.clear();
    }

    private void send(boolean start, float range) {
        PacketDistributor.sendToServer(new CrateGrabPacket(Main.CRATE, start, range));
    }

    /** Whether a physics step from rest pulls the crate */
    private boolean pulled() {
        // Adding the negated velocity leaves the body at rest, so any velocity after the step
        // comes only from what the crate's actor adds in it. The step also moves the pose.
        crate.body.addLinearAndAngularVelocity(crate.body.getLinearVelocity(new Vector3d()).negate(), new Vector3d());
        crate.physicsTick(0.05);
        return !crate.body.getLinearVelocity(new Vector3d()).equals(new Vector3d());
    }

    private boolean pulledAfter(Vec3 feet, boolean start, float range) {
        player.position = feet;
        send(start, range);
        // Moved back before the step, so only the packet handling sees the given feet position.
        player.position = NEAR;
        return pulled();
    }

    private double distanceToPointAhead(ServerPlayer p, double range) {
        // For example, from NEAR looking along +z with range 3, the target is (0.5, 2.62, 3.5),
        // about 2.29 from the untouched crate centre (0.5, 1.5, 5.5).
        Vec3 target = p.getEyePosition().add(p.getLookAngle().scale(range));
        return Main.centre(crate).distance(target.x, target.y, target.z);
    }

    @Test
    void loadingRegistersBlocksItemsCrateTypeTabAndPacket() {
        assertEquals(66, Registries.BLOCK.size());
        assertEquals(Registries.BLOCK.keySet(), Registries.ITEM.keySet());
        assertEquals("[gallanor:crate]", Registries.BLOCK_ENTITY_TYPE.keySet().toString());
        assertEquals(Set.copyOf(Registries.BLOCK.values()), ModBlockEntities.CRATE.get().validBlocks());
        assertEquals("[gallanor:main]", Registries.CREATIVE_MODE_TAB.keySet().toString());
        assertEquals("gallanor:grab", CrateGrabPacket.TYPE.id().toString());
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(CrateGrabPacket.TYPE));
    }

    @Test
    void creativeTabListsEachCrateBeforeItsCenters() {
        List<String> ids = new ArrayList<>();
        // Each row pairs a crate size with a center prefix: the small crate is followed by center_
        // items, the medium crate by small_center_ items and the large crate by large_center_
        // items.
        for (String[] group : new String[][] {{"small", ""}, {"medium", "small_"}, {"large", "large_"}}) {
            ids.add("gallanor:" + group[0] + "_cargo_crate");
            for (String type : ModBlocks.TYPES) ids.add("gallanor:" + group[1] + "center_" + type);
        }
        var tab = ModBlocks.TAB.get();
        assertEquals("Hauling Crates", tab.title().text());
        assertEquals("gallanor:center_barley", Registries.ITEM.getKey(tab.icon().get().getItem()).toString());
        assertEquals(ids, tab.getDisplayItems().stream().map(s -> Registries.ITEM.getKey(s.getItem()).toString()).toList());
    }

    @Test
    void grabPullsCrateToPointInFrontOfEyeAndSettles() {
        player.onGround = false;
        mc.use(Main.CRATE);
        assertTrue(sent.isEmpty());
        player.onGround = true;
        mc.use(Main.CRATE);
        Main.tick(level, 60);
        assertEquals(0, distanceToPointAhead(player, sent.get(0).range()), 0.05);
        Vector3d settled = Main.centre(crate);
        Main.tick(level, 20);
        // Exact equality over 20 more ticks needs the crate fully at rest, not merely within 0.05.
        assertEquals(settled, Main.centre(crate));
    }

    @Test
    void holdingResendsEveryFifthTickAndReleaseSendsOneStop() {
        mc.use(Main.CRATE);
        Main.tick(level, 14);
        assertEquals(3, sent.size());
        mc.release();
        Main.tick(level, 10);
        // The ten ticks after release add just one packet, the stop, and no further resends.
        assertEquals(4, sent.size());
        assertFalse(sent.get(3).start());
        assertFalse(pulled());
    }

    @Test
    void scrollingWhileGrabbingSetsRangeAndIsConsumed() {
        assertTrue(mc.scroll(1));
        mc.use(Main.CRATE);
        // While grabbing, the mod takes each scroll, so the call returns false and the hotbar slot
        // stays unchanged.
        assertFalse(mc.scroll(10));
        assertFalse(mc.scroll(-1));
        Main.tick(level, 60);
        assertEquals(0, distanceToPointAhead(player, 2.5), 0.05);
        mc.scroll(-10);
        Main.tick(level, 5);
        assertEquals(1f, sent.get(sent.size() - 1).range());
    }

    @Test
    void twoPlayersBothPullTheCrate() {
        ServerPlayer other = new ServerPlayer(level);
        other.position = new Vec3(4.5, 1, 5.5);
        other.lookAngle = new Vec3(-1, 0, 0);
        mc.use(Main.CRATE);
        // Swapping the client's player makes the second use grab as other. scene() restores
        // mc.player for the next test.
        mc.player = other;
        mc.use(Main.CRATE);
        Main.tick(level, 60);
        assertTrue(distanceToPointAhead(player, sent.get(0).range()) > 0.3);
        assertTrue(distanceToPointAhead(other, sent.get(0).range()) > 0.3);
    }

    @Test
    void packetHandlingRules() {
        // With the crate's chunk (0, 0) unloaded, even a near start must not pull (0 >> 4 and 5 >>
        // 4 are both 0).
        level.loadedChunks.clear();
        assertFalse(pulledAfter(NEAR, true, 3));
        level.loadedChunks.add(List.of(0, 0));
        assertFalse(pulledAfter(FAR, true, 3));
        assertTrue(pulledAfter(NEAR, true, 3));
        // The running grab must end even though this stop was sent from FAR.
        assertFalse(pulledAfter(FAR, false, 3));
        assertFalse(pulledAfter(NEAR, true, Float.NaN));
        assertFalse(pulledAfter(NEAR, true, Float.POSITIVE_INFINITY));
        // Range 10 must end the crate 3 ahead of the eye and range 0 must end it 1 ahead, using
        // physics steps alone.
        for (float range : new float[] {10, 0}) {
            send(true, range);
            for (int i = 0; i < 60; i++) crate.physicsTick(0.05);
            assertEquals(0, distanceToPointAhead(player, range > 3 ? 3 : 1), 0.05);
        }
        // Position, start flag, then range on the wire
        ByteBuf buf = Unpooled.buffer();
        // sent.get(0) is this test's first start, recorded even though it did not pull.
        CrateGrabPacket.CODEC.encode(buf, sent.get(0));
        assertEquals(sent.get(0), new CrateGrabPacket(BlockPos.STREAM_CODEC.decode(buf), buf.readBoolean(), buf.readFloat()));
    }

    /** The condition holds over a physics step or server tick, then the crate is pulled no more */
    private void assertEnds(Consumer<Boolean> condition, boolean physicsStep) {
        send(true, 3);
        condition.accept(true);
        if (physicsStep) crate.physicsTick(0.05); else crate.tick();
        // The condition is undone before the check, so passing means the grab ended rather than
        // pausing while the condition held.
        condition.accept(false);
        assertFalse(pulled());
    }

    @Test
    void grabEndsInPhysicsStepOrServerTickWhenPlayerCannotHold() {
        assertEnds(on -> player.onGround = !on, true);
        assertEnds(on -> Sable.HELPER.tracking.put(player, on ? crate : null), true);
        assertEnds(on -> player.position = on ? FAR : NEAR, true);
        // Leaving the player list, dying and spectating are checked over a server tick, while the
        // earlier three cases are checked over a physics step.
        assertEnds(on -> {
            if (on) level.players.remove(player); else level.players.add(player);
        }, false);
        assertEnds(on -> player.alive = !on, false);
        assertEnds(on -> player.spectator = on, false);
    }
}
