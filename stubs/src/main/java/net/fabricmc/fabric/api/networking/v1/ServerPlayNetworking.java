// Stand-in for Fabric API's server networking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
   public record Context(ServerPlayer player) {}

   public static final Map<CustomPacketPayload.Type<?>, BiConsumer> RECEIVERS = new HashMap<>();

   /**
    * Replaces any earlier receiver; Fabric keeps it and returns false.
    */
   public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Context> receiver) { RECEIVERS.put(type, receiver); }

   public static void send(ServerPlayer player, CustomPacketPayload payload) { player.connection().accept(PayloadTypeRegistry.clientboundPlay().cross(payload)); }
}
