/*
 * Registers the server /idt reload command, which rereads the server config and reports success to
 * the sender.
 */
package nornevo.itemdespawntimer.command;

import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;

import nornevo.itemdespawntimer.config.ServerConfig;

public final class ItemDespawnTimerCommands {
   private ItemDespawnTimerCommands() {}

   public static void register() {
      CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(Commands.literal("idt")
              .then(Commands.literal("reload")
                      .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_MODERATOR))
                      .executes(ItemDespawnTimerCommands::reloadServerConfig))));
   }

   private static int reloadServerConfig(CommandContext<CommandSourceStack> context) {
      ServerConfig.load();
      // Passing false keeps the success message from being broadcast to other operators.
      context.getSource().sendSuccess(() -> Component.literal("[Item Despawn Timer] Server config reloaded."), false);
      return 1;
   }
}
