// Stand-in for Fabric API's client networking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
   public static final Map<CustomPacketPayload.Type<?>, BiConsumer> RECEIVERS = new HashMap<>();

   public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Minecraft> receiver) { RECEIVERS.put(type, receiver); }

   public static boolean canSend(CustomPacketPayload.Type<?> type) { return ServerPlayNetworking.RECEIVERS.containsKey(type); }

   /**
    * Runs the server receiver at once with the client's player; Fabric sends a packet handled
    * later.
    */
   public static void send(CustomPacketPayload payload) {
      Object received = PayloadTypeRegistry.serverboundPlay().cross(payload);
      ServerPlayNetworking.RECEIVERS.get(payload.type()).accept(received, new ServerPlayNetworking.Context(Minecraft.getInstance().player));
   }
}
