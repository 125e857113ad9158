// Stand-in for Fabric Loader's start-up and the game it starts: one world with one player.
package stubs;

import java.io.InputStreamReader;
import java.util.*;
import java.util.function.Consumer;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public final class Launcher {
   public static Consumer<Object> chat = System.out::println;
   public static final Level level = new Level(false, new ArrayList<>(), new ArrayList<>());
   public static final CommandDispatcher<CommandSourceStack> serverCommands = new CommandDispatcher<>();
   public static final CommandDispatcher<FabricClientCommandSource> clientCommands = new CommandDispatcher<>();
   public static ServerPlayer player;
   private static boolean client;

   public static JsonObject modJson() {
      return JsonParser.parseReader(new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"))).getAsJsonObject();
   }

   // Calls the entrypoints, joins the player and builds the dispatchers
   public static void start(boolean op) throws ReflectiveOperationException {
      client = FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
      JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
      // On the server side only main entrypoints run; Fabric also runs server ones on a dedicated
      // server.
      for (String kind : client ? List.of("main", "client") : List.of("main")) {
         for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
            Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
            if (entrypoint instanceof ModInitializer main) main.onInitialize();
            else ((ClientModInitializer) entrypoint).onInitializeClient();
         }
      }
      player = new ServerPlayer(new Permissions(op ? 4 : 0), Launcher::toClient);
      level.players().add(player);
      // Both null; Fabric passes real registry access and environment objects.
      CommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(serverCommands, null, null));
      if (client) {
         Minecraft.getInstance().player = player;
         ClientCommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(clientCommands, null));
      }
   }

   // What the server sends to the player; on a client, payloads go to the client's receivers
   private static void toClient(Object sent) {
      // Client payloads are handled at once inside the server's send; in the game they arrive over
      // the network later.
      if (client && sent instanceof CustomPacketPayload payload) ClientPlayNetworking.RECEIVERS.get(payload.type()).accept(payload, Minecraft.getInstance());
      else chat.accept(sent);
   }

   public static ItemEntity drop(String id, String name) {
      String[] parts = (id.contains(":") ? id : "minecraft:" + id).split(":", 2);
      Item item = new Item(Identifier.fromNamespaceAndPath(parts[0], parts[1]));
      return new ItemEntity(level, new ItemStack(item, name == null ? item.id().toString() : name));
   }

   public static void tick(int ticks) {
      for (int i = 0; i < ticks; i++) {
         for (ItemEntity entity : List.copyOf(level.entities())) {
            entity.tick();
            if (!level.entities().contains(entity)) chat.accept("item " + entity.getId() + " despawned at age " + entity.getAge());
         }
      }
   }

   // On a client, a command that the client's dispatcher knows runs there, as Fabric does
   public static int command(String command) {
      if (client && clientCommands.root.children.containsKey(command.split(" ")[0])) {
         return clientCommands.execute(command, new FabricClientCommandSource(sent -> chat.accept(sent)));
      }
      return serverCommands.execute(command, new CommandSourceStack(player));
   }

   // Draws one frame of the item and returns the texts submitted for it
   public static List<SubmitNodeCollector.Text> render(ItemEntity entity) {
      ItemEntityRenderer renderer = new ItemEntityRenderer();
      ItemEntityRenderState state = new ItemEntityRenderState();
      SubmitNodeCollector queue = new SubmitNodeCollector();
      renderer.extractRenderState(entity, state, 0.0F);
      renderer.submit(state, new PoseStack(), queue, new CameraRenderState());
      return queue.texts;
   }

   public static void main(String[] args) throws ReflectiveOperationException {
      start(List.of(args).contains("op"));
      Scanner in = new Scanner(System.in);
      while (in.hasNextLine()) {
         String line = in.nextLine().trim();
         String[] words = line.split(" ", 3);
         try {
            if (words[0].equals("drop") && words.length > 1) chat.accept("dropped item " + drop(words[1], words.length > 2 ? words[2] : null).getId());
            else if (words[0].equals("tick")) tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            else if (line.startsWith("/")) command(line.substring(1));
            else if (words[0].equals("render") && client) level.entities().forEach(entity -> render(entity).forEach(text -> chat.accept("item " + entity.getId() + ": " + text)));
            else chat.accept("usage: drop <item id> [name] | tick [n] | /<command>" + (client ? " | render" : ""));
         } catch (RuntimeException e) {
            chat.accept("error: " + e.getMessage());
         }
      }
   }
}
