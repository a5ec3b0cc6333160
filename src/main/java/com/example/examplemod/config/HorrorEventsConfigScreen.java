/*
 * Builds a settings screen with three percentage sliders, each bound to a chance value in Config
 * and saved on every move. m_7856_ lays them out in centred rows with a Done button anchored near
 * the bottom that hands parent to f_96541_.m_91152_. m_88315_ draws the header before the
 * superclass pass. The nested PercentageSlider handles the fraction-to-percent conversion, and
 * each anonymous override divides by 100 to undo it. Instances come from create, which sets
 * f_96541_ first.
 */
package com.example.examplemod.config;

import com.example.examplemod.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.widget.ForgeSlider;

public class HorrorEventsConfigScreen extends Screen {
    /**
     * Target of the Done button; MainConfigScreen supplies itself.
     */
    private final Screen parent;
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;
    private static final int PADDING = 10;
    private static final int SLIDER_WIDTH = 180;

    protected HorrorEventsConfigScreen(Screen parent) {
        super(Component.m_237115_("lurkingdepths.config.horror_events"));
        this.parent = parent;
    }

    public static HorrorEventsConfigScreen create(Screen parent, Minecraft minecraft) {
        HorrorEventsConfigScreen screen = new HorrorEventsConfigScreen(parent);
        // Needed because m_7856_ returns early and the Done button does nothing while f_96541_ is
        // null.
        screen.f_96541_ = minecraft;
        return screen;
    }

    /**
     * The slider position is the stored fraction times 100, with a step of 0.01 percent (0.0001 as
     * a fraction) and two decimals.
     */
    private static class PercentageSlider extends ForgeSlider {
        private final String prefix;

        public PercentageSlider(int x, int y, int width, int height, String prefix, double minValue, double maxValue, double currentValue) {
            super(x, y, width, height, 
                Component.m_237113_(prefix),
                Component.m_237113_("%"),
                minValue,
                maxValue,
                currentValue * 100.0,
                0.01,
                2,
                true);
            this.prefix = prefix;
            // Called after prefix is set, since the superclass constructor runs before the
            // assignment and would see it null.
            m_5695_();
        }

        @Override
        protected void m_5695_() {
            m_93666_(Component.m_237113_(String.format("%s%.2f%%", prefix, this.getValue())));
        }

        @Override
        protected void m_5697_() {
            super.m_5697_();
            // Rebuilds the text from the updated value after the superclass handles the change.
            m_5695_();
        }
    }

    @Override
    protected void m_7856_() {
        if (f_96541_ == null) {
            return;
        }
        super.m_7856_();
        int centerX = f_96543_ / 2;
        // A height of 240 places the three sliders at 68, 98 and 128; Done sits at height minus 40
        // no matter how many rows there are.
        int currentY = f_96544_ / 4 + 8;

        // Ambient Sound Chance Slider (0-0.1%)
        this.m_142416_(new PercentageSlider(
            centerX - SLIDER_WIDTH / 2,
            currentY,
            SLIDER_WIDTH,
            BUTTON_HEIGHT,
            "Ambient Sound Chance: ",
            0.0,
            0.1,
            Config.AMBIENT_SOUND_CHANCE.get()) {
            @Override
            protected void m_5697_() {
                // For example, a slider at 0.03 stores 0.0003; the 0 to 0.1 range caps the stored
                // fraction at 0.001.
                Config.AMBIENT_SOUND_CHANCE.set(this.getValue() / 100.0);
                super.m_5697_();
            }
        });
        currentY += BUTTON_HEIGHT + PADDING;

        // Structure Spawn Chance Slider (0-0.1%)
        this.m_142416_(new PercentageSlider(
            centerX - SLIDER_WIDTH / 2,
            currentY,
            SLIDER_WIDTH,
            BUTTON_HEIGHT,
            "Structure Spawn Chance: ",
            0.0,
            0.1,
            Config.STRUCTURE_SPAWN_CHANCE.get()) {
            @Override
            protected void m_5697_() {
                // Same conversion: 0.1 on the slider stores 0.001.
                Config.STRUCTURE_SPAWN_CHANCE.set(this.getValue() / 100.0);
                super.m_5697_();
            }
        });
        currentY += BUTTON_HEIGHT + PADDING;

        // Light Flicker Chance Slider (0-1%)
        this.m_142416_(new PercentageSlider(
            centerX - SLIDER_WIDTH / 2,
            currentY,
            SLIDER_WIDTH,
            BUTTON_HEIGHT,
            "Light Flicker Chance: ",
            0.0,
            1.0,
            Config.LIGHT_FLICKER_CHANCE.get()) {
            @Override
            protected void m_5697_() {
                // This range is ten times wider: 0.5 on the slider stores 0.005, and the top of
                // 1.0 stores 0.01.
                Config.LIGHT_FLICKER_CHANCE.set(this.getValue() / 100.0);
                super.m_5697_();
            }
        });
        currentY += BUTTON_HEIGHT + PADDING;

        // Back button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> {
            if (f_96541_ != null) {
                // Returns to the stored parent without further saving, because every slider move
                // was already written.
                f_96541_.m_91152_(parent);
            }
        })
                .m_252794_(centerX - BUTTON_WIDTH / 2, f_96544_ - 40)
                .m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Painting order: m_280273_, then the header bar and text, then super.m_88315_ last so its
        // output covers them.
        this.m_280273_(guiGraphics);

        // Draw semi-transparent background for title area
        guiGraphics.m_280509_(0, 0, f_96543_, 35, 0x88000000);

        // Draw title
        guiGraphics.m_280653_(f_96547_, this.f_96539_, f_96543_ / 2, 10, 0xFFFFFF);
        
        // Draw description
        guiGraphics.m_280653_(f_96547_, 
            Component.m_237113_("Configure frequency of ambient horror events"),
            f_96543_ / 2, 22, 0x999999);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6913_() {
        return true;
    }
}
