// Stand-in for Minecraft's world.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;

public record Level(boolean isClientSide, List<ServerPlayer> players, List<ItemEntity> entities) {}
