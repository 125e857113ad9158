// Stand-in for Fabric API's client command source.
package net.fabricmc.fabric.api.client.command.v2;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public record FabricClientCommandSource(Consumer<Object> chat) {
   public void sendFeedback(Component message) { chat.accept(message.getString()); }
}
