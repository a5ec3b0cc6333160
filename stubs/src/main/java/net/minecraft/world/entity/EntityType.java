// Stand-in for Minecraft's EntityType, not the game: an id, a height and a factory.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    public final float height;
    public final String id;

    private EntityType(EntityFactory<T> factory, float height, String id) {
        this.factory = factory;
        this.height = height;
        this.id = id;
    }

    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    @Override
    public String toString() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float height;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            // The category, and the width in m_20699_, are dropped here; Minecraft keeps both on
            // the built type.
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.height = height;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, height, id);
        }
    }
}
