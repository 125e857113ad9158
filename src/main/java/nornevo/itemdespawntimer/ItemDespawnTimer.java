/*
 * Sets up the mod on both sides: it loads the server config, registers the timer sync packet sent
 * to clients and the reload request packet sent to servers, installs the server handler for reload
 * requests, and registers the /idt command. The payload types are registered before the receiver
 * that uses them.
 */
package nornevo.itemdespawntimer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.permissions.Permissions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import nornevo.itemdespawntimer.command.ItemDespawnTimerCommands;
import nornevo.itemdespawntimer.config.ServerConfig;
import nornevo.itemdespawntimer.network.ReloadConfigPayload;
import nornevo.itemdespawntimer.network.TimerSyncPayload;

public final class ItemDespawnTimer implements ModInitializer {
   public static final String MOD_ID = "item-despawn-timer";
   public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
   /**
    * Builds identifiers in this mod's namespace, so id("x") gives item-despawn-timer:x.
    */
   public static Identifier id(String path) { return Identifier.fromNamespaceAndPath(MOD_ID, path); }

   @Override
   public void onInitialize() {
      ServerConfig.load();
      PayloadTypeRegistry.clientboundPlay().register(TimerSyncPayload.TYPE, TimerSyncPayload.CODEC);
      PayloadTypeRegistry.serverboundPlay().register(ReloadConfigPayload.TYPE, ReloadConfigPayload.CODEC);
      ServerPlayNetworking.registerGlobalReceiver(ReloadConfigPayload.TYPE, (payload, context) -> {
         if (!payload.requested()) return;
         // Reload requests from players below moderator permission are dropped silently, matching
         // the requirement on the server /idt reload command.
         if (!context.player().permissions().hasPermission(Permissions.COMMANDS_MODERATOR)) return;
         ServerConfig.load();
         context.player().sendSystemMessage(Component.literal("[Item Despawn Timer] Client and server configs reloaded."));
      });
      ItemDespawnTimerCommands.register();
   }
}
