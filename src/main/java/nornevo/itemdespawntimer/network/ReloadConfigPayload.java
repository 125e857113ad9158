/*
 * Defines a custom network payload carrying one boolean, registered under the reload_config id and
 * encoded as a single bool through a composite codec.
 */
package nornevo.itemdespawntimer.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import nornevo.itemdespawntimer.ItemDespawnTimer;

public record ReloadConfigPayload(boolean requested) implements CustomPacketPayload {
    public static final Type<ReloadConfigPayload> TYPE = new Type<>(ItemDespawnTimer.id("reload_config"));

    /**
     * The codec writes and reads only the requested flag, rebuilding the record through its
     * constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ReloadConfigPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, ReloadConfigPayload::requested,
            ReloadConfigPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
