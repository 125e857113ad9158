// Stand-in for Minecraft's per-frame item state.
package net.minecraft.client.renderer.entity.state;

public class ItemEntityRenderState {
   public int lightCoords;
}
