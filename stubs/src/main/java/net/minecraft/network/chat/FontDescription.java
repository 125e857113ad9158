// Stand-in for Minecraft's font reference.
package net.minecraft.network.chat;

import net.minecraft.resources.Identifier;

public interface FontDescription {
   record Resource(Identifier id) implements FontDescription {
      public String toString() { return "font " + id; }
   }
}
