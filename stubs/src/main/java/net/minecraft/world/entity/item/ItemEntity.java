// Stand-in for Minecraft's dropped item.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity {
   private static int lastId;
   private final int id = ++lastId;
   private final Level level;
   private final ItemStack item;
   private int age;
   public int tickCount;

   public ItemEntity(Level level, ItemStack item) {
      this.level = level;
      this.item = item;
      level.entities().add(this);
   }

   public Level level() { return level; }

   public int getId() { return id; }

   public int getAge() { return age; }

   public ItemStack getItem() { return item; }

   public void tick() {
      tickCount++;
      // Always counts up; Minecraft skips age -32768, which never despawns.
      age++;
      if (!level.isClientSide() && age >= 6000) level.entities().remove(this);
   }
}
