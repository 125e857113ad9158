// Stand-in for Fabric API's payload codecs.
package net.fabricmc.fabric.api.networking.v1;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
   private static final PayloadTypeRegistry CLIENTBOUND = new PayloadTypeRegistry(), SERVERBOUND = new PayloadTypeRegistry();
   private final Map<CustomPacketPayload.Type<?>, StreamCodec> codecs = new HashMap<>();

   public static PayloadTypeRegistry clientboundPlay() { return CLIENTBOUND; }

   public static PayloadTypeRegistry serverboundPlay() { return SERVERBOUND; }

   /**
    * Re-registering replaces the codec; Fabric throws on duplicates.
    */
   public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec) { codecs.put(type, codec); }

   // Encodes the payload with its type's codec and decodes the bytes as the other side does
   public Object cross(CustomPacketPayload payload) {
      StreamCodec codec = codecs.get(payload.type());
      // Fixed 1024 bytes; Minecraft's buffers grow.
      ByteBuffer bytes = ByteBuffer.allocate(1024);
      codec.encode(new RegistryFriendlyByteBuf(bytes), payload);
      return codec.decode(new RegistryFriendlyByteBuf(bytes.flip()));
   }
}
