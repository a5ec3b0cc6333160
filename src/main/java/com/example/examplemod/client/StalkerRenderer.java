/*
 * Renders StalkerEntity on the client with a vanilla HumanoidModel baked from a model layer, and
 * gives every Stalker the same fixed texture whatever its state.
 */
package com.example.examplemod.client;

import com.example.examplemod.ExperimentMod;
import com.example.examplemod.StalkerEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class StalkerRenderer extends HumanoidMobRenderer<StalkerEntity, HumanoidModel<StalkerEntity>> {
    /**
     * The path is resolved under the mod's namespace, so the image must sit at that path in the
     * mod's assets.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(ExperimentMod.MODID, "textures/entity/stalker.png");

    /**
     * 0.5f is the radius of the shadow drawn under the entity.
     */
    public StalkerRenderer(EntityRendererProvider.Context context) {
        // Drawn on the player's model, so the texture is a 64x64 skin
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(StalkerEntity entity) {
        return TEXTURE;
    }
}
