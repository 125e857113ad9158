// Stand-in for Minecraft's item renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.item.ItemEntity;

/**
 * Empty; Minecraft's fill state and submit the item.
 */
public class ItemEntityRenderer {
   public void extractRenderState(ItemEntity entity, ItemEntityRenderState state, float partialTick) {}

   public void submit(ItemEntityRenderState state, PoseStack pose, SubmitNodeCollector queue, CameraRenderState camera) {}
}
