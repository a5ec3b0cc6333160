// Stand-in for Minecraft's SoundEvents, not the game: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final Holder.Reference<SoundEvent> f_11689_ = new Holder.Reference<>(vanilla("ambient.cave"));
    public static final SoundEvent f_11837_ = vanilla("entity.creeper.primed");
    public static final SoundEvent f_12423_ = vanilla("entity.skeleton.ambient");
    public static final SoundEvent f_12404_ = vanilla("particle.soul_escape");
    public static final SoundEvent f_12442_ = vanilla("block.stone.break");
    public static final SoundEvent f_12503_ = vanilla("entity.villager.ambient");
    public static final SoundEvent f_12598_ = vanilla("entity.zombie.ambient");

    /**
     * Makes the event without registering it, whereas the game registers its sound fields.
     */
    private static SoundEvent vanilla(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
