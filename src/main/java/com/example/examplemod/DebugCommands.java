/*
 * Registers a debug-only command tree rooted at horror. Its leaves spawn a Stalker, play an
 * ambient, night, abrupt or one of two horror sounds, place a horror structure, or flicker a
 * light, all for the player who runs the command. The root requires predicate makes the whole tree
 * depend on Config.DEBUG_MODE. Each leaf fetches the player from the command source and does
 * nothing when there is none. Otherwise it calls StalkerEntity, AmbientHorrorHandler or an
 * ExperimentMod sound registration, then sends a feedback message. Every leaf returns 1 whether or
 * not the action ran.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;

public class DebugCommands {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The predicate reads the config on each permission check, so the tree can be used only
        // while debugMode is true; while it is false, every source is refused.
        dispatcher.register(Commands.m_82127_("horror")
            .requires(source -> Config.DEBUG_MODE.get())
            
            // stalker controls
            .then(Commands.m_82127_("spawn")
                .then(Commands.m_82127_("stalker")
                    .executes(ctx -> {
                        // Can be null; the check below then skips spawning and sends no message.
                        ServerPlayer player = ctx.getSource().m_230896_();
                        if (player != null) {
                            // Creation can yield null, so the entity is positioned, added to the
                            // level and reported only when it exists.
                            StalkerEntity stalker = ExperimentMod.STALKER_ENTITY.get().m_20615_(player.m_9236_());
                            if (stalker != null) {
                                stalker.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                                player.m_9236_().m_7967_(stalker);
                                ctx.getSource().m_288197_(() -> Component.m_237113_("Spawned Stalker"), true);
                            }
                        }
                        // Returns 1 even when nothing was spawned, so the command reports success
                        // either way.
                        return 1;
                    })
                )
            )
            
            // sound testing
            .then(Commands.m_82127_("sound")
                .then(Commands.m_82127_("ambient")
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_230896_();
                        if (player != null) {
                            AmbientHorrorHandler.debugPlaySound(player);
                            ctx.getSource().m_288197_(() -> Component.m_237113_("Played ambient sound"), true);
                        }
                        return 1;
                    })
                )
                .then(Commands.m_82127_("night")
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_230896_();
                        if (player != null) {
                            // Looks up an existing Stalker for this player instead of creating
                            // one; with none, the night sound is skipped and no feedback is sent.
                            StalkerEntity stalker = StalkerEntity.getActiveStalker(player);
                            if (stalker != null) {
                                stalker.tryPlayNightSound();
                                ctx.getSource().m_288197_(() -> Component.m_237113_("Played night sound"), true);
                            }
                        }
                        return 1;
                    })
                )
                .then(Commands.m_82127_("abrupt")
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_230896_();
                        if (player != null) {
                            // Same lookup as the night sound; the abrupt sound plays only when an
                            // active Stalker exists.
                            StalkerEntity stalker = StalkerEntity.getActiveStalker(player);
                            if (stalker != null) {
                                stalker.tryPlayAbruptSound();
                                ctx.getSource().m_288197_(() -> Component.m_237113_("Played abrupt sound"), true);
                            }
                        }
                        return 1;
                    })
                )
                .then(Commands.m_82127_("horror1")
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_230896_();
                        if (player != null) {
                            // Plays the registered sound directly, on the MASTER source at volume
                            // and pitch 1.0, at a position taken from the player, with no Stalker
                            // or handler involved.
                            player.m_9236_().m_5594_(null, player.m_20183_(), 
                                ExperimentMod.HORROR_SOUND1.get(), SoundSource.MASTER, 1.0F, 1.0F);
                            ctx.getSource().m_288197_(() -> Component.m_237113_("Playing horror sound 1"), true);
                        }
                        return 1;
                    })
                )
                .then(Commands.m_82127_("horror2")
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_230896_();
                        if (player != null) {
                            // Identical to horror1 except for the sound registration used.
                            player.m_9236_().m_5594_(null, player.m_20183_(), 
                                ExperimentMod.HORROR_SOUND2.get(), SoundSource.MASTER, 1.0F, 1.0F);
                            ctx.getSource().m_288197_(() -> Component.m_237113_("Playing horror sound 2"), true);
                        }
                        return 1;
                    })
                )
            )
            
            // structure features
            .then(Commands.m_82127_("structure")
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_230896_();
                    if (player != null) {
                        // The handler's outcome is not checked here; the success message is sent
                        // as soon as the call returns.
                        AmbientHorrorHandler.debugSpawnStructure(player);
                        ctx.getSource().m_288197_(() -> Component.m_237113_("Spawned horror structure"), true);
                    }
                    return 1;
                })
            )
            
            // misc effects
            .then(Commands.m_82127_("flicker")
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_230896_();
                    if (player != null) {
                        // As with the structure leaf, the fixed feedback text follows the handler
                        // call regardless of what the handler did.
                        AmbientHorrorHandler.debugFlickerLight(player);
                        ctx.getSource().m_288197_(() -> Component.m_237113_("Flickered nearby light"), true);
                    }
                    return 1;
                })
            )
        );
    }
}
