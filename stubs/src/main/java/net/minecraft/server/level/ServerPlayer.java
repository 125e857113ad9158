// Stand-in for Minecraft's player; connection takes what is sent to it.
package net.minecraft.server.level;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;

public record ServerPlayer(Permissions permissions, Consumer<Object> connection) {
   public void sendSystemMessage(Component message) { connection.accept(message.getString()); }
}
