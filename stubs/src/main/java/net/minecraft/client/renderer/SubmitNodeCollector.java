// Stand-in for Minecraft's render queue: it records texts.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public final class SubmitNodeCollector {
   public record Text(Component text, float height, int color, int background) {
      public String toString() { return String.format("%s at height %.2f, colour #%08X, background #%08X", text, height, color, background); }
   }

   public final List<Text> texts = new ArrayList<>();

   /**
    * Only records text, colours and pose Y; Minecraft queues it for drawing.
    */
   public void submitText(PoseStack pose, float x, float y, Component text, boolean shadow, Font.DisplayMode mode, int light, int color, int background, int outline) {
      texts.add(new Text(text, pose.m31(), color, background));
   }
}
