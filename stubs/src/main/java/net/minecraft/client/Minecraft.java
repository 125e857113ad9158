// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.server.level.ServerPlayer;

public final class Minecraft {
   private static final Minecraft INSTANCE = new Minecraft();
   public final Font font = new Font();
   /**
    * Minecraft's field is a LocalPlayer.
    */
   public ServerPlayer player;

   public static Minecraft getInstance() { return INSTANCE; }
}
