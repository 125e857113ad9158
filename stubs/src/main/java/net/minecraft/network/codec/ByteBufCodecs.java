// Stand-in for Minecraft's basic codecs.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
   public static final StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = new StreamCodec<>() {
      public Integer decode(RegistryFriendlyByteBuf buffer) {
         int value = 0;
         // No five-byte limit; Minecraft's VarInt read throws past five.
         for (int shift = 0;; shift += 7) {
            byte b = buffer.bytes().get();
            value |= (b & 0x7F) << shift;
            if (b >= 0) return value;
         }
      }

      public void encode(RegistryFriendlyByteBuf buffer, Integer value) {
         int v = value;
         for (; (v & ~0x7F) != 0; v >>>= 7) buffer.bytes().put((byte) (v & 0x7F | 0x80));
         buffer.bytes().put((byte) v);
      }
   };

   public static final StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL = new StreamCodec<>() {
      public Boolean decode(RegistryFriendlyByteBuf buffer) { return buffer.bytes().get() != 0; }

      public void encode(RegistryFriendlyByteBuf buffer, Boolean value) { buffer.bytes().put((byte) (value ? 1 : 0)); }
   };
}
