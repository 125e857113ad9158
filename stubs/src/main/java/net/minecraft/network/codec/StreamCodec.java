// Stand-in for Minecraft's packet codec.
package net.minecraft.network.codec;

import java.util.function.Function;

public interface StreamCodec<B, V> {
   V decode(B buffer);

   void encode(B buffer, V value);

   /**
    * Declared here, whereas Minecraft's three-field composite takes DataFixerUpper's Function3.
    */
   interface Function3<A, C, D, R> { R apply(A a, C c, D d); }

   static <B, V, T1> StreamCodec<B, V> composite(StreamCodec<? super B, T1> codec1, Function<V, T1> get1, Function<T1, V> make) {
      return new StreamCodec<>() {
         public V decode(B buffer) { return make.apply(codec1.decode(buffer)); }

         public void encode(B buffer, V value) { codec1.encode(buffer, get1.apply(value)); }
      };
   }

   static <B, V, T1, T2, T3> StreamCodec<B, V> composite(StreamCodec<? super B, T1> codec1, Function<V, T1> get1, StreamCodec<? super B, T2> codec2, Function<V, T2> get2,
         StreamCodec<? super B, T3> codec3, Function<V, T3> get3, Function3<T1, T2, T3, V> make) {
      return new StreamCodec<>() {
         public V decode(B buffer) { return make.apply(codec1.decode(buffer), codec2.decode(buffer), codec3.decode(buffer)); }

         public void encode(B buffer, V value) {
            codec1.encode(buffer, get1.apply(value));
            codec2.encode(buffer, get2.apply(value));
            codec3.encode(buffer, get3.apply(value));
         }
      };
   }
}
