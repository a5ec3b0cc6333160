// Stand-in for Forge's ForgeSlider, not Forge itself: setValue acts as a drag does.
package net.minecraftforge.client.gui.widget;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class ForgeSlider extends AbstractWidget {
    private final Component prefix;
    private final Component suffix;
    private final double minValue;
    private final double maxValue;
    private final double stepSize;
    private final int precision;
    private final boolean drawString;
    private double value;

    public ForgeSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue,
            double maxValue, double currentValue, double stepSize, int precision, boolean drawString) {
        // position and size arguments are dropped here, unlike Forge, which passes them on to the
        // widget.
        super(Component.m_237119_());
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepSize = stepSize;
        this.precision = precision;
        this.drawString = drawString;
        this.value = snap(currentValue);
        m_5695_();
    }

    private double snap(double value) {
        return Math.min(maxValue, Math.max(minValue, Math.round(value / stepSize) * stepSize));
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = snap(value);
        m_5697_();
        m_5695_();
    }

    protected void m_5697_() {
    }

    protected void m_5695_() {
        m_93666_(Component.m_237113_(drawString
            ? prefix.getString() + String.format("%." + precision + "f", value) + suffix.getString() : ""));
    }
}
