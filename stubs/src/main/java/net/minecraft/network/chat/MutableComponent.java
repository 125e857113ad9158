// Stand-in for Minecraft's styled text.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public final class MutableComponent implements Component {
   public final String text;
   public Style style = new Style(null, null);
   public final List<Component> siblings = new ArrayList<>();

   MutableComponent(String text) { this.text = text; }

   public MutableComponent withStyle(UnaryOperator<Style> change) { style = change.apply(style); return this; }

   public MutableComponent append(Component part) { siblings.add(part); return this; }

   public String getString() {
      StringBuilder s = new StringBuilder(text);
      siblings.forEach(part -> s.append(part.getString()));
      return s.toString();
   }

   // Each non-empty part with its colour and font
   public String toString() {
      // Unlike Minecraft, whose toString prints literal contents, full style and siblings, this
      // shows only quoted text, colour and font.
      StringBuilder s = new StringBuilder(text.isEmpty() ? "" : "'" + text + "'" + (style.color() == null ? "" : String.format(" #%06X", style.color())) + (style.font() == null ? "" : " " + style.font()));
      siblings.forEach(part -> s.append(s.length() > 0 ? ", " : "").append(part));
      return s.toString();
   }
}
