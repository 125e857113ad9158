// Stand-in for Fabric API's player lookup: all players track all items.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;

public final class PlayerLookup {
   public static Collection<ServerPlayer> tracking(ItemEntity entity) { return entity.level().players(); }
}
