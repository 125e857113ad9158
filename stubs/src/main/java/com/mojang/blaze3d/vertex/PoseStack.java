// Stand-in for Minecraft's stack of pose matrices.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4fStack;
import org.joml.Quaternionf;

public final class PoseStack extends Matrix4fStack {
   /**
    * Fixed depth; Minecraft's PoseStack grows freely.
    */
   public PoseStack() { super(4); }

   public void pushPose() { pushMatrix(); }

   public void popPose() { popMatrix(); }

   public void mulPose(Quaternionf rotation) { rotate(rotation); }
}
