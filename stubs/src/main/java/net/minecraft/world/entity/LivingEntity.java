// Stand-in for Minecraft's LivingEntity, not the game: health and the attributes registered for its type.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

public abstract class LivingEntity extends Entity {
    private float health;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        health = m_21233_();
    }

    public double m_21133_(Attribute attribute) {
        AttributeSupplier supplier = EntityAttributeCreationEvent.SUPPLIERS.get(m_6095_());
        return supplier == null ? attribute.defaultValue : supplier.getValue(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public final float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        // This stub subtracts the full amount and always returns true, whereas Minecraft's hurt
        // can refuse the damage and applies armor and effects first.
        health = Math.max(0, health - amount);
        System.out.println(this + " hurt by " + source.cause() + " for " + amount + ", health " + health);
        return true;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }
}
