// Stand-in for Minecraft's font: 6 units a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public final class Font {
   public enum DisplayMode { NORMAL, SEE_THROUGH }

   public int width(String text) { return text.length() * 6; }

   public int width(Component text) { return width(text.getString()); }
}
