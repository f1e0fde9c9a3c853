// Stand-in for NeoForge's mod loading.
package net.neoforged.fml;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {

    private static String loaded;

    /** Once per JVM, as in the game; answers the mod id */
    public static String load(Class<?> modClass) throws ReflectiveOperationException {
        if (loaded != null) return loaded;
        IEventBus modBus = BusBuilder.builder().build();
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        // Only these four registries get a RegisterEvent, in this order, whereas NeoForge posts
        // one for every registry.
        List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.CREATIVE_MODE_TAB)
                .forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new RegisterPayloadHandlersEvent());
        return loaded = modClass.getAnnotation(Mod.class).value();
    }
}
