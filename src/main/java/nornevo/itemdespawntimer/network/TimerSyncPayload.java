/*
 * Defines the network payload that carries one item entity's id, current age and lifespan under
 * the timer_sync id. The composite codec writes the three ints in declaration order and reads them
 * back in that same order into the constructor.
 */
package nornevo.itemdespawntimer.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import nornevo.itemdespawntimer.ItemDespawnTimer;

public record TimerSyncPayload(int entityId, int age, int lifespan) implements CustomPacketPayload {
    public static final Type<TimerSyncPayload> TYPE = new Type<>(ItemDespawnTimer.id("timer_sync"));

    /**
     * VAR_INT keeps small ages short on the wire, while negative values and Integer.MAX_VALUE each
     * take five bytes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TimerSyncPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, TimerSyncPayload::entityId,
            ByteBufCodecs.VAR_INT, TimerSyncPayload::age,
            ByteBufCodecs.VAR_INT, TimerSyncPayload::lifespan,
            TimerSyncPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
