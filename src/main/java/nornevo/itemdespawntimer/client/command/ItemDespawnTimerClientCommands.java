/*
 * Registers the client-side /idt reload command. It rereads the client config file, reports this
 * in chat, and forwards a reload request only when the server has registered that payload type.
 * The server then reloads only if the player is a moderator.
 */
package nornevo.itemdespawntimer.client.command;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.chat.Component;

import nornevo.itemdespawntimer.client.ClientConfig;
import nornevo.itemdespawntimer.network.ReloadConfigPayload;

public final class ItemDespawnTimerClientCommands {
   private ItemDespawnTimerClientCommands() {}

   public static void register() {
      ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(ClientCommands.literal("idt").then(ClientCommands.literal("reload").executes(context -> {
         ClientConfig.load();
         context.getSource().sendFeedback(Component.literal("[Item Despawn Timer] Client config reloaded."));
         // Ask the server to reload its config too, if it has the mod
         if (ClientPlayNetworking.canSend(ReloadConfigPayload.TYPE)) {
            ClientPlayNetworking.send(new ReloadConfigPayload(true));
         }
         // Returns 1 as the success count whether or not the server request was sent.
         return 1;
      }))));
   }
}
