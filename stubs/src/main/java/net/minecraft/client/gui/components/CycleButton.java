// Stand-in for Minecraft's CycleButton, not the game: a press moves to the next value.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final Component caption;
    private final Function<T, Component> valueText;
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(Component caption, Function<T, Component> valueText, List<T> values, T value, OnValueChange<T> onValueChange) {
        super(caption);
        this.caption = caption;
        this.valueText = valueText;
        this.values = values;
        this.onValueChange = onValueChange;
        this.value = value;
        updateMessage();
    }

    private void updateMessage() {
        m_93666_(Component.m_237113_(caption.getString() + ": " + valueText.apply(value).getString()));
    }

    @Override
    public void m_5691_() {
        // This stub always steps forward, unlike Minecraft, which steps back when Shift is held.
        value = values.get((values.indexOf(value) + 1) % values.size());
        updateMessage();
        onValueChange.onValueChange(this, value);
    }

    public static <T> Builder<T> m_168894_(Function<T, Component> valueText) {
        return new Builder<>(valueText);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueText;
        private List<T> values;
        private T initialValue;

        private Builder(Function<T, Component> valueText) {
            this.valueText = valueText;
        }

        @SafeVarargs
        public final Builder<T> m_168961_(T... values) {
            this.values = List.of(values);
            return this;
        }

        public Builder<T> m_168948_(T value) {
            initialValue = value;
            return this;
        }

        /**
         * x, y, width and height are ignored here, unlike Minecraft, whose button takes its
         * position and size from them.
         */
        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component caption, OnValueChange<T> onValueChange) {
            return new CycleButton<>(caption, valueText, values, initialValue, onValueChange);
        }
    }
}
