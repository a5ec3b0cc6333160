/*
 * Builds a settings screen with five ForgeSlider instances, each bound directly to a numeric
 * Config value and saved on every change with no unit conversion. m_7856_ stacks them in centred
 * rows and anchors a Done button near the bottom that hands parent to f_96541_.m_91152_. m_88315_
 * paints the header before the superclass pass. Unlike the other sub-screens, it uses plain
 * ForgeSlider instances whose text comes from the prefix, value and the Component from m_237119_.
 * Instances come from create, which sets f_96541_ first.
 */
package com.example.examplemod.config;

import com.example.examplemod.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.widget.ForgeSlider;

public class StalkerConfigScreen extends Screen {
    /**
     * Return target for the Done button.
     */
    private final Screen parent;
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;
    private static final int PADDING = 10;
    private static final int SLIDER_WIDTH = 180;

    public StalkerConfigScreen(Screen parent) {
        super(Component.m_237115_("lurkingdepths.config.stalker"));
        this.parent = parent;
    }

    public static StalkerConfigScreen create(Screen parent, Minecraft minecraft) {
        StalkerConfigScreen screen = new StalkerConfigScreen(parent);
        // Required because m_7856_ returns before adding any widget while f_96541_ is null.
        screen.f_96541_ = minecraft;
        return screen;
    }

    @Override
    protected void m_7856_() {
        if (f_96541_ == null) {
            return;
        }
        super.m_7856_();
        int centerX = f_96543_ / 2;
        // Five rows 30 apart; a height of 300 gives 83, 113, 143, 173 and 203, with Done at 260.
        int currentY = f_96544_ / 4 + 8;

        // Base Attack Chance Slider
        this.m_142416_(new ForgeSlider(
            centerX - SLIDER_WIDTH / 2,
            currentY,
            SLIDER_WIDTH,
            BUTTON_HEIGHT,
            Component.m_237113_("Base Attack Chance: "),
            Component.m_237119_(),
            0.0,
            1.0,
            Config.STALKER_BASE_ATTACK_CHANCE.get(),
            0.05,
            2,
            true) {
            @Override
            protected void m_5697_() {
                // The slider value is stored as is: a stored 0.35 opens at 0.35, and the 0.05 step
                // snaps moves to multiples of 0.05. This override replaces the superclass m_5697_,
                // so only this write runs on a change.
                Config.STALKER_BASE_ATTACK_CHANCE.set(this.getValue());
            }
        });
        currentY += BUTTON_HEIGHT + PADDING;

        // Max Attack Chance Slider
        this.m_142416_(new ForgeSlider(
            centerX - SLIDER_WIDTH / 2,
            currentY,
            SLIDER_WIDTH,
            BUTTON_HEIGHT,
            Component.m_237113_("Max Attack Chance: "),
            Component.m_237119_(),
            0.0,
            1.0,
            Config.STALKER_MAX_ATTACK_CHANCE.get(),
            0.05,
            2,
            true) {
            @Override
            protected void m_5697_() {
                // Same 0 to 1 range and 0.05 step as the base chance, saved unscaled; this screen
                // does not relate the two values.
                Config.STALKER_MAX_ATTACK_CHANCE.set(this.getValue());
            }
        });
        currentY += BUTTON_HEIGHT + PADDING;

        // Movement Speed Slider
        this.m_142416_(new ForgeSlider(
            centerX - SLIDER_WIDTH / 2,
            currentY,
            SLIDER_WIDTH,
            BUTTON_HEIGHT,
            Component.m_237113_("Movement Speed: "),
            Component.m_237119_(),
            0.1,
            2.0,
            Config.STALKER_MOVEMENT_SPEED.get(),
            0.1,
            1,
            true) {
            @Override
            protected void m_5697_() {
                // Ranges from 0.1 to 2.0 in 0.1 steps with one decimal, so values like 1.2 are
                // stored exactly as shown.
                Config.STALKER_MOVEMENT_SPEED.set(this.getValue());
            }
        });
        currentY += BUTTON_HEIGHT + PADDING;

        // Attack Speed Slider
        this.m_142416_(new ForgeSlider(
            centerX - SLIDER_WIDTH / 2,
            currentY,
            SLIDER_WIDTH,
            BUTTON_HEIGHT,
            Component.m_237113_("Attack Speed: "),
            Component.m_237119_(),
            0.1,
            2.0,
            Config.STALKER_ATTACK_SPEED.get(),
            0.1,
            1,
            true) {
            @Override
            protected void m_5697_() {
                // Same range and step as movement speed; the raw slider value is saved on each
                // change.
                Config.STALKER_ATTACK_SPEED.set(this.getValue());
            }
        });
        currentY += BUTTON_HEIGHT + PADDING;

        // Attack Damage Slider
        this.m_142416_(new ForgeSlider(
            centerX - SLIDER_WIDTH / 2,
            currentY,
            SLIDER_WIDTH,
            BUTTON_HEIGHT,
            Component.m_237113_("Attack Damage: "),
            Component.m_237119_(),
            1.0,
            20.0,
            Config.STALKER_ATTACK_DAMAGE.get(),
            0.5,
            1,
            true) {
            @Override
            protected void m_5697_() {
                // Ranges from 1.0 to 20.0 in 0.5 steps, giving 39 possible values such as 7.5.
                Config.STALKER_ATTACK_DAMAGE.set(this.getValue());
            }
        });
        currentY += BUTTON_HEIGHT + PADDING;

        // Back button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> {
            if (f_96541_ != null) {
                // Returns to the stored parent; all values were already saved as each slider
                // changed.
                f_96541_.m_91152_(parent);
            }
        })
                .m_252794_(centerX - BUTTON_WIDTH / 2, f_96544_ - 40)
                .m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // m_280273_ first, then the header, then super.m_88315_ last so its output draws over the
        // header.
        this.m_280273_(guiGraphics);

        // Draw semi-transparent background for title area
        guiGraphics.m_280509_(0, 0, f_96543_, 35, 0x88000000);

        // Draw title
        guiGraphics.m_280653_(f_96547_, this.f_96539_, f_96543_ / 2, 10, 0xFFFFFF);
        
        // Draw description
        guiGraphics.m_280653_(f_96547_, 
            Component.m_237113_("Configure Stalker entity behavior and attributes"),
            f_96543_ / 2, 22, 0x999999);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6913_() {
        return true;
    }
}
