/*
 * Builds the top-level settings screen: a debug toggle bound to Config plus buttons that open the
 * three sub-screens and a Done button. Each sub-screen is created through its create method with
 * this screen as parent, so its Done button leads back here. m_7856_ lays the controls out in
 * centred rows, and m_88315_ draws the header before the superclass pass. Instances come from
 * create, which sets f_96541_ so that m_7856_ adds widgets.
 */
package com.example.examplemod.config;

import com.example.examplemod.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class MainConfigScreen extends Screen {
    private final Screen parent;
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;
    private static final int PADDING = 10;

    protected MainConfigScreen(Screen parent) {
        super(Component.m_237115_("lurkingdepths.config.title"));
        this.parent = parent;
    }

    public static MainConfigScreen create(Screen parent, Minecraft minecraft) {
        MainConfigScreen screen = new MainConfigScreen(parent);
        // Set here because m_7856_ and each button handler check f_96541_ for null and skip their
        // work if it is missing.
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
        // Rows are 30 apart from a quarter height plus 8; a height of 240 gives 68, 98, 128 and
        // 158, with Done at 200.
        int currentY = f_96544_ / 4 + 8;

        // Add Debug Mode button
        this.m_142416_(CycleButton.<Boolean>m_168894_(value -> Component.m_237113_(value ? "ON" : "OFF"))
                .m_168961_(true, false)
                .m_168948_(Config.DEBUG_MODE.get())
                .m_168936_(centerX - BUTTON_WIDTH / 2, currentY, BUTTON_WIDTH, BUTTON_HEIGHT,
                        Component.m_237113_("Debug Mode"), (button, value) -> {
                            // Receives the newly selected value on each press and saves it at
                            // once; the options cycle between true and false, starting from the
                            // stored DEBUG_MODE.
                            Config.DEBUG_MODE.set(value);
                        }));
        currentY += BUTTON_HEIGHT + PADDING;

        // Add Error Messages button
        this.m_142416_(Button.m_253074_(Component.m_237115_("lurkingdepths.config.error_messages"), button -> {
            if (f_96541_ != null) {
                // A new sub-screen is built on every click, so its m_7856_ reads the current
                // Config values each time.
                f_96541_.m_91152_(ErrorConfigScreen.create(this, f_96541_));
            }
        })
                .m_252794_(centerX - BUTTON_WIDTH / 2, currentY)
                .m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
        currentY += BUTTON_HEIGHT + PADDING;

        // Add Stalker settings button
        this.m_142416_(Button.m_253074_(Component.m_237115_("lurkingdepths.config.stalker"), button -> {
            if (f_96541_ != null) {
                // Passes this screen as parent, so the sub-screen's Done button returns here.
                f_96541_.m_91152_(StalkerConfigScreen.create(this, f_96541_));
            }
        })
                .m_252794_(centerX - BUTTON_WIDTH / 2, currentY)
                .m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
        currentY += BUTTON_HEIGHT + PADDING;

        // Add Horror Events settings button
        this.m_142416_(Button.m_253074_(Component.m_237115_("lurkingdepths.config.horror_events"), button -> {
            if (f_96541_ != null) {
                // Same pattern: a new instance per click, with this screen as its return target.
                f_96541_.m_91152_(HorrorEventsConfigScreen.create(this, f_96541_));
            }
        })
                .m_252794_(centerX - BUTTON_WIDTH / 2, currentY)
                .m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
        currentY += BUTTON_HEIGHT + PADDING;

        // Add Back button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> {
            if (f_96541_ != null) {
                // Hands back the screen that opened this one; DEBUG_MODE was already saved on each
                // press.
                f_96541_.m_91152_(parent);
            }
        })
                .m_252794_(centerX - BUTTON_WIDTH / 2, f_96544_ - 40)
                .m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Header bar and text are drawn after m_280273_ and before super.m_88315_, so its output
        // lands on top.
        this.m_280273_(guiGraphics);

        // Draw semi-transparent background for title area
        guiGraphics.m_280509_(0, 0, f_96543_, 35, 0x88000000);

        // Draw title
        guiGraphics.m_280653_(f_96547_, this.f_96539_, f_96543_ / 2, 10, 0xFFFFFF);
        
        // Draw description
        guiGraphics.m_280653_(f_96547_, 
            Component.m_237113_("Configure mod settings"),
            f_96543_ / 2, 22, 0x999999);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6913_() {
        return true;
    }
}
