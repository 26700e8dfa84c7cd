/*
 * Declares the mod's two effects in a Forge deferred register under the craftbornbar namespace.
 * register(bus) must run with an event bus before DEHYDRATION.get() or DIARRHEA.get() is used, as
 * the handles resolve only once registration has happened.
 */
package com.torvibex.bar.susuzluksistemi.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "craftbornbar");

    public static final RegistryObject<MobEffect> DEHYDRATION =
            EFFECTS.register("dehydration", DehydrationEffect::new);

    public static final RegistryObject<MobEffect> DIARRHEA =
            EFFECTS.register("diarrhea", DiarrheaEffect::new);

    public static void register(IEventBus bus) {
        EFFECTS.register(bus);
    }
}
