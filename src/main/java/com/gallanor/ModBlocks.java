/*
 * Declares every block, its item and the creative tab. The three cargo crates are registered
 * directly. A static block loops over TYPES to register a center, small center and large center
 * block for each name, each with a matching item, and collects the holders in three lists. The
 * creative tab contents here and the crate block entity type both read those lists. Entries are
 * only created when the registers fire on the mod bus.
 */
package com.gallanor;

import com.gallanor.block.CenterBlock;
import com.gallanor.block.LargeCargoCrateBlock;
import com.gallanor.block.LargeCenterBlock;
import com.gallanor.block.MediumCargoCrateBlock;
import com.gallanor.block.SmallCargoCrateBlock;
import com.gallanor.block.SmallCenterBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(GallaNorMod.MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(GallaNorMod.MODID);
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, GallaNorMod.MODID);

    /**
     * Each name yields three block ids; for "iron" these are center_iron, small_center_iron and
     * large_center_iron. With 21 names that makes 63 center blocks, and the tab icon needs the
     * first list to be non-empty.
     */
    public static final String[] TYPES = {
        "barley", "beetroot", "carrot", "corn", "emmer", "hemp",
        "lettuce", "oat", "onion", "tomato", "wheat", "weed",
        "amethyst", "coal", "copper", "diamond", "gold", "iron",
        "lapiz", "redstone", "zinc"
    };

    /**
     * Destroy time -1 makes the crate unbreakable, and Float.MAX_VALUE resistance makes explosions
     * unable to destroy it. noOcclusion, together with the false view-blocking and suffocating
     * predicates, keeps it from hiding neighbouring faces, blocking the camera or suffocating
     * entities inside it.
     */
    public static final DeferredBlock<Block> SMALL_CARGO_CRATE = BLOCKS.register(
            "small_cargo_crate", () -> new SmallCargoCrateBlock(BlockBehaviour.Properties.of()
                    .sound(SoundType.METAL).noOcclusion().isViewBlocking((s, g, p) -> false)
                    .isSuffocating((s, g, p) -> false).strength(-1.0f, Float.MAX_VALUE)));

    public static final DeferredBlock<Block> MEDIUM_CARGO_CRATE = BLOCKS.register(
            "medium_cargo_crate", () -> new MediumCargoCrateBlock(BlockBehaviour.Properties.of()
                    .sound(SoundType.METAL).noOcclusion().isViewBlocking((s, g, p) -> false)
                    .isSuffocating((s, g, p) -> false).strength(-1.0f, Float.MAX_VALUE)));

    public static final DeferredBlock<Block> LARGE_CARGO_CRATE = BLOCKS.register(
            "large_cargo_crate", () -> new LargeCargoCrateBlock(BlockBehaviour.Properties.of()
                    .sound(SoundType.METAL).noOcclusion().isViewBlocking((s, g, p) -> false)
                    .isSuffocating((s, g, p) -> false).strength(-1.0f, Float.MAX_VALUE)));

    /**
     * The static block below fills these lists in TYPES order, so index i of each list belongs to
     * TYPES[i].
     */
    public static final List<DeferredBlock<CenterBlock>> CENTER_BLOCKS = new ArrayList<>();
    public static final List<DeferredBlock<SmallCenterBlock>> SMALL_CENTER_BLOCKS = new ArrayList<>();
    public static final List<DeferredBlock<LargeCenterBlock>> LARGE_CENTER_BLOCKS = new ArrayList<>();

    static {
        for (String type : TYPES) {
            String id = "center_" + type;
            // Each iteration has its own effectively final block local, so the item supplier below
            // captures that iteration's block. block.get() inside the supplier only resolves when
            // items register, which is after blocks.
            DeferredBlock<CenterBlock> block = BLOCKS.register(id, () -> new CenterBlock(
                    BlockBehaviour.Properties.of().sound(SoundType.STONE)
                            .strength(-1.0f, Float.MAX_VALUE).requiresCorrectToolForDrops()));
            CENTER_BLOCKS.add(block);
            ITEMS.register(id, () -> new BlockItem(block.get(), new Item.Properties()));

            String sid = "small_center_" + type;
            DeferredBlock<SmallCenterBlock> sblock = BLOCKS.register(sid, () -> new SmallCenterBlock(
                    BlockBehaviour.Properties.of().sound(SoundType.STONE)
                            .strength(-1.0f, Float.MAX_VALUE).requiresCorrectToolForDrops()));
            SMALL_CENTER_BLOCKS.add(sblock);
            ITEMS.register(sid, () -> new BlockItem(sblock.get(), new Item.Properties()));
        }

        // A second pass over TYPES registers the large variants, so every center and small center
        // id comes before any large one in the register.
        for (String type : TYPES) {
            String id = "large_center_" + type;
            DeferredBlock<LargeCenterBlock> block = BLOCKS.register(id, () -> new LargeCenterBlock(
                    BlockBehaviour.Properties.of().sound(SoundType.STONE)
                            .strength(-1.0f, Float.MAX_VALUE).requiresCorrectToolForDrops()));
            LARGE_CENTER_BLOCKS.add(block);
            ITEMS.register(id, () -> new BlockItem(block.get(), new Item.Properties()));
        }

        // Crate items are registered after all center items. Their suppliers read the crate
        // holders declared above, which are already set because static fields initialize in
        // textual order.
        ITEMS.register("small_cargo_crate", () -> new BlockItem(SMALL_CARGO_CRATE.get(), new Item.Properties()));
        ITEMS.register("medium_cargo_crate", () -> new BlockItem(MEDIUM_CARGO_CRATE.get(), new Item.Properties()));
        ITEMS.register("large_cargo_crate", () -> new BlockItem(LARGE_CARGO_CRATE.get(), new Item.Properties()));
    }

    /**
     * Declared after the static block, so the lists are filled by then, and the lambdas run only
     * when the tab is built or its contents are gathered.
     */
    @SuppressWarnings("DataFlowIssue")
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB =
            TABS.register("main", () -> CreativeModeTab.builder()
                    .title(Component.literal("Hauling Crates"))
                    .icon(() -> new ItemStack(CENTER_BLOCKS.get(0).get()))
                    .displayItems((params, output) -> {
                        // Contents alternate crate, then variant list: the small crate before the
                        // plain center blocks, the medium crate before the small center blocks,
                        // and the large crate before the large center blocks.
                        output.accept(SMALL_CARGO_CRATE.get());
                        for (DeferredBlock<CenterBlock> b : CENTER_BLOCKS) output.accept(b.get());
                        output.accept(MEDIUM_CARGO_CRATE.get());
                        for (DeferredBlock<SmallCenterBlock> b : SMALL_CENTER_BLOCKS) output.accept(b.get());
                        output.accept(LARGE_CARGO_CRATE.get());
                        for (DeferredBlock<LargeCenterBlock> b : LARGE_CENTER_BLOCKS) output.accept(b.get());
                    })
                    .build());

    /**
     * No-op; calling it forces this class to load.
     */
    public static void init() {}
}
