/*
 * Builds a settings screen with three sliders that take their starting values from Config and
 * write every change straight back to it. m_7856_ stacks the sliders down the centre and anchors a
 * Done button near the bottom, which hands parent to f_96541_.m_91152_. m_88315_ paints the header
 * before the superclass pass. Two nested slider types convert between stored and shown units:
 * PercentageSlider shows a stored fraction as a percent, and MinuteSlider shows a stored delay as
 * whole minutes at 1200 stored units per minute. Instances come from create, which sets f_96541_
 * before the screen is used.
 */
package com.example.examplemod.config;

import com.example.examplemod.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.widget.ForgeSlider;

public class ErrorConfigScreen extends Screen {
    /**
     * Screen handed back by the Done button; MainConfigScreen passes itself here.
     */
    private final Screen parent;
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;
    private static final int PADDING = 10;
    private static final int SLIDER_WIDTH = 180;

    protected ErrorConfigScreen(Screen parent) {
        super(Component.m_237115_("lurkingdepths.config.error_messages"));
        this.parent = parent;
    }

    /**
     * Assigns f_96541_ right after construction, because m_7856_ adds no widgets and the Done
     * button does nothing while it is null.
     */
    public static ErrorConfigScreen create(Screen parent, Minecraft minecraft) {
        ErrorConfigScreen screen = new ErrorConfigScreen(parent);
        screen.f_96541_ = minecraft;
        return screen;
    }

    /**
     * Works in percent while the config holds a fraction: the constructor multiplies by 100 and
     * the ERROR_CHANCE override divides by 100. For example, stored 0.0005 shows as 0.05, and
     * moving to 0.07 stores 0.0007. The step is 0.01 with 2 decimals.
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
            // Runs again once prefix is assigned, because any call the superclass constructor
            // makes to this override happens while prefix is still null.
            m_5695_();
        }

        @Override
        protected void m_5695_() {
            // For example, prefix "Error Chance: " and value 0.05 give "Error Chance: 0.05%"; the
            // doubled percent sign prints a literal one.
            m_93666_(Component.m_237113_(String.format("%s%.2f%%", prefix, this.getValue())));
        }

        @Override
        protected void m_5697_() {
            // Calls super first so that the text is rebuilt from the slider's updated value.
            super.m_5697_();
            m_5695_();
        }
    }

    /**
     * Whole-minute slider with step 1.0 and no decimals; callers divide the stored value by 1200
     * on the way in and multiply on the way out.
     */
    private static class MinuteSlider extends ForgeSlider {
        private final String prefix;

        public MinuteSlider(int x, int y, int width, int height, String prefix, double minValue, double maxValue, double currentValue) {
            super(x, y, width, height,
                Component.m_237113_(prefix),
                Component.m_237113_(" minutes"),
                minValue,
                maxValue,
                currentValue,
                1.0,
                0,
                true);
            this.prefix = prefix;
            m_5695_();
        }

        @Override
        protected void m_5695_() {
            // The cast truncates, but with a 1.0 step the value is already whole, so 5.0 prints
            // "Min Delay: 5 minutes".
            m_93666_(Component.m_237113_(String.format("%s%d minutes", prefix, (int)this.getValue())));
        }

        @Override
        protected void m_5697_() {
            super.m_5697_();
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
        // Rows start a quarter down plus 8 and move 30 apart; a height of 240 puts the sliders at
        // 68, 98 and 128.
        int currentY = f_96544_ / 4 + 8;

        // Error Chance Slider (0-0.1%)
        this.m_142416_(new PercentageSlider(
            centerX - SLIDER_WIDTH / 2,
            currentY,
            SLIDER_WIDTH,
            BUTTON_HEIGHT,
            "Error Chance: ",
            0.0,
            0.1,
            Config.ERROR_CHANCE.get()) {
            @Override
            protected void m_5697_() {
                // Writes before calling super, so the text refresh happens after the config
                // already holds the new fraction.
                Config.ERROR_CHANCE.set(this.getValue() / 100.0);
                super.m_5697_();
            }
        });
        currentY += BUTTON_HEIGHT + PADDING;

        // Min Error Delay Slider (1-20 minutes)
        this.m_142416_(new MinuteSlider(
            centerX - SLIDER_WIDTH / 2,
            currentY,
            SLIDER_WIDTH,
            BUTTON_HEIGHT,
            "Min Delay: ",
            1.0,
            20.0,
            Config.MIN_ERROR_DELAY.get() / 1200.0) {
            @Override
            protected void m_5697_() {
                // For example, stored 6000 opens at 5.0 minutes, and dragging to 7 stores (int)(7
                // * 1200) = 8400.
                Config.MIN_ERROR_DELAY.set((int)(this.getValue() * 1200.0));
                super.m_5697_();
            }
        });
        currentY += BUTTON_HEIGHT + PADDING;

        // Max Error Delay Slider (1-20 minutes)
        this.m_142416_(new MinuteSlider(
            centerX - SLIDER_WIDTH / 2,
            currentY,
            SLIDER_WIDTH,
            BUTTON_HEIGHT,
            "Max Delay: ",
            1.0,
            20.0,
            Config.MAX_ERROR_DELAY.get() / 1200.0) {
            @Override
            protected void m_5697_() {
                Config.MAX_ERROR_DELAY.set((int)(this.getValue() * 1200.0));
                super.m_5697_();
            }
        });
        currentY += BUTTON_HEIGHT + PADDING;

        // Back button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> {
            if (f_96541_ != null) {
                // Hands the stored parent to m_91152_; nothing is saved here, because each slider
                // move was already written.
                f_96541_.m_91152_(parent);
            }
        })
                .m_252794_(centerX - BUTTON_WIDTH / 2, f_96544_ - 40)
                .m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // m_280273_ runs first, then the header bar and text, and super.m_88315_ runs last so its
        // output lands over them.
        this.m_280273_(guiGraphics);

        // Draw semi-transparent background for title area
        guiGraphics.m_280509_(0, 0, f_96543_, 35, 0x88000000);

        // Draw title
        guiGraphics.m_280653_(f_96547_, this.f_96539_, f_96543_ / 2, 10, 0xFFFFFF);
        
        // Draw description
        guiGraphics.m_280653_(f_96547_, 
            Component.m_237113_("Configure error message frequency and timing"),
            f_96543_ / 2, 22, 0x999999);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6913_() {
        return true;
    }
}
