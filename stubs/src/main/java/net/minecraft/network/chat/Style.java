// Stand-in for Minecraft's text style.
package net.minecraft.network.chat;

/**
 * Holds only colour and font, unlike Minecraft's Style with its many attributes.
 */
public record Style(Integer color, FontDescription font) {
   public Style withColor(int color) { return new Style(color, font); }

   public Style withFont(FontDescription font) { return new Style(color, font); }
}
