// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public record ItemStack(Item item, String name) {
   public Item getItem() { return item; }

   /**
    * Gives the stored name as plain text, not Minecraft's custom-name or item-name lookup.
    */
   public Component getHoverName() { return Component.literal(name); }
}
