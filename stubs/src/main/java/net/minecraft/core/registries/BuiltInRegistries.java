// Stand-in for Minecraft's registries.
package net.minecraft.core.registries;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * getKey returns the item's own id, unlike Minecraft, where it is a registry lookup.
 */
public final class BuiltInRegistries {
   public static final Items ITEM = new Items();

   public static final class Items {
      public Identifier getKey(Item item) { return item.id(); }
   }
}
