/*
 * Registers a single block entity type, crate, shared by all three cargo crates and every center
 * block variant, so each of those blocks gets a CrateBlockEntity.
 */
package com.gallanor;

import com.gallanor.block.CrateBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, GallaNorMod.MODID);

    @SuppressWarnings("DataFlowIssue")
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CrateBlockEntity>> CRATE =
            BLOCK_ENTITY_TYPES.register("crate", () -> {
                // The supplier runs at registration time, after blocks have registered, so each
                // .get() here resolves. With 21 TYPES, this list holds 3 crates plus 63 center
                // blocks.
                List<Block> blocks = new ArrayList<>();
                blocks.add(ModBlocks.SMALL_CARGO_CRATE.get());
                blocks.add(ModBlocks.MEDIUM_CARGO_CRATE.get());
                blocks.add(ModBlocks.LARGE_CARGO_CRATE.get());
                blocks.addAll(ModBlocks.CENTER_BLOCKS.stream().map(DeferredHolder::get).toList());
                blocks.addAll(ModBlocks.SMALL_CENTER_BLOCKS.stream().map(DeferredHolder::get).toList());
                blocks.addAll(ModBlocks.LARGE_CENTER_BLOCKS.stream().map(DeferredHolder::get).toList());
                // build(null) passes no data-fixer type.
                return BlockEntityType.Builder.of(CrateBlockEntity::new,
                        blocks.toArray(new Block[0])).build(null);
            });

    /**
     * Empty; calling it only forces the class to load and its static fields to initialize.
     */
    public static void init() {}
}
