// Stand-in for Minecraft's per-frame camera state.
package net.minecraft.client.renderer.state.level;

import org.joml.Quaternionf;

public class CameraRenderState {
   public Quaternionf orientation = new Quaternionf();
}
