/*
 * Client setup: it loads the client config, registers the client /idt reload command, and stores
 * every incoming timer sync payload in ClientTimerData, keyed by entity id.
 */
package nornevo.itemdespawntimer.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import nornevo.itemdespawntimer.client.command.ItemDespawnTimerClientCommands;
import nornevo.itemdespawntimer.network.TimerSyncPayload;

public final class ItemDespawnTimerClient implements ClientModInitializer {
   @Override
   public void onInitializeClient() {
      ClientConfig.load();
      ItemDespawnTimerClientCommands.register();
      ClientPlayNetworking.registerGlobalReceiver(TimerSyncPayload.TYPE,
              (payload, context) -> ClientTimerData.put(payload.entityId(), payload.age(), payload.lifespan()));
   }
}
