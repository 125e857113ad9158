// Stand-in for Minecraft's chat text.
package net.minecraft.network.chat;

public interface Component {
   static MutableComponent literal(String text) { return new MutableComponent(text); }

   static MutableComponent empty() { return literal(""); }

   String getString();

   /**
    * Minecraft returns a FormattedCharSequence instead.
    */
   default Component getVisualOrderText() { return this; }
}
