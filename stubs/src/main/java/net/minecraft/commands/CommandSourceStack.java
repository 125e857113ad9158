// Stand-in for Minecraft's command source.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;

public record CommandSourceStack(ServerPlayer player) {
   public Permissions permissions() { return player.permissions(); }

   /**
    * broadcastToOps is ignored; Minecraft notifies other operators.
    */
   public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) { player.sendSystemMessage(message.get()); }
}
