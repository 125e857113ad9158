/*
 * Checks the mod end to end on the stub game: config files set item lifespans, server ticks push
 * timer data to the client, commands and payloads reload configs, and the client draws labels from
 * the synced data. All tests share the one game started in start(), so the level, chat list,
 * config files and ClientConfig.data carry over between tests. Payloads are encoded, decoded and
 * handled inside the sending call, so their effect can be read on the next line.
 */
package nornevo.itemdespawntimer;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import nornevo.itemdespawntimer.client.*;
import nornevo.itemdespawntimer.config.ServerConfig;
import nornevo.itemdespawntimer.network.ReloadConfigPayload;
import stubs.Launcher;

// Starts the mod as a client holding the integrated server, whose config then loads as a dedicated one's
class ItemDespawnTimerTest {
   @TempDir static Path game;
   /**
    * Collects what the stubs report: system messages, client command feedback and the despawn
    * notices from Launcher.tick.
    */
   static final List<Object> chat = new ArrayList<>();
   static final FabricLoader loader = FabricLoader.getInstance();

   @BeforeAll
   static void start() throws Exception {
      // Set before start so the configs that the entrypoints create land in the temporary
      // directory.
      loader.gameDir = game;
      Launcher.chat = chat::add;
      Launcher.start(true);
      loader.environmentType = EnvType.SERVER;
   }

   static Path config(String side) { return game.resolve("config/item-despawn-timer-" + side + ".json"); }

   static void server(String json) throws Exception {
      Files.writeString(config("server"), json);
      ServerConfig.load();
   }

   /**
    * Each call leaves a new item in the shared level, and later tests tick it.
    */
   static int ticks(String item) { return ServerConfig.lifespanTicks(Launcher.drop(item, null)); }

   @Test
   void dedicatedServerStartReadsItsConfig() throws Exception {
      // 4 s × 20 ticks = 80.
      Files.writeString(config("server"), "{'defaultDespawnSeconds': 4}");
      new ItemDespawnTimer().onInitialize();
      assertEquals(80, ticks("stone"));
   }

   @Test
   void serverConfigSetsLifespans() throws Exception {
      Files.deleteIfExists(config("server"));
      ServerConfig.load();
      // Loading without a file must create one.
      assertTrue(Files.exists(config("server")));
      server("{'defaultDespawnSeconds': 0, 'allowInfiniteLifetime': false, 'itemDespawnSeconds': {'minecraft:dirt': -1}}");
      // 0 s and -1 s both become 20 ticks while infinite lifetime is off.
      assertEquals(List.of(20, 20), List.of(ticks("dirt"), ticks("sand")));
      server("{'defaultDespawnSeconds': 7, 'itemDespawnSeconds': {'minecraft:dirt': -1}}");
      // Empty and malformed files must keep the 7 s config: stone is 7 × 20 = 140 ticks and dirt
      // stays infinite.
      server("");
      server("{");
      assertEquals(List.of(140, Integer.MAX_VALUE), List.of(ticks("stone"), ticks("dirt")));
      // Loaded as the client side, the config gives dirt vanilla's 6000 ticks, not infinite.
      loader.environmentType = EnvType.CLIENT;
      ServerConfig.load();
      loader.environmentType = EnvType.SERVER;
      assertEquals(6000, ticks("dirt"));
   }

   @Test
   void itemsDespawnAtTheirLifespan() throws Exception {
      server("{'itemDespawnSeconds': {'minecraft:stone': 2, 'minecraft:dirt': -1}}");
      ItemEntity stone = Launcher.drop("stone", null), dirt = Launcher.drop("dirt", null);
      // Age 39 is one tick short of 2 × 20 = 40.
      Launcher.tick(39);
      assertTrue(Launcher.level.entities().contains(stone));
      // The stub itself removes items only at age 6000, so the stone's removal at 40 and the
      // dirt's survival past 6039 are the mod's doing.
      Launcher.tick(6000);
      assertTrue(chat.contains("item " + stone.getId() + " despawned at age 40"));
      assertTrue(Launcher.level.entities().contains(dirt));
   }

   @Test
   void timerSyncsAtFirstTicksThenEverySecond() {
      ItemEntity item = Launcher.drop("stone", null);
      List<Integer> ages = new ArrayList<>();
      // The update clause runs after each tick, so ages.get(i) is the synced age after i + 1
      // ticks.
      for (int tick = 1; tick <= 20; tick++, ages.add(ClientTimerData.get(item.getId()).age())) Launcher.tick(1);
      // Syncs come at ticks 1 and 2, none at 3, then again at tick 20.
      assertEquals(List.of(1, 2, 2, 20), List.of(ages.get(0), ages.get(1), ages.get(2), ages.get(19)));
      ItemEntity onClient = new ItemEntity(new Level(true, List.of(Launcher.player), new ArrayList<>()), item.getItem());
      onClient.tick();
      assertNull(ClientTimerData.get(onClient.getId()));
   }

   @Test
   void reloadsAreForModeratorsOnly() throws Exception {
      ServerPlayer guest = new ServerPlayer(new Permissions(0), chat::add);
      var request = ServerPlayNetworking.RECEIVERS.get(ReloadConfigPayload.TYPE);
      chat.clear();
      // The stub dispatcher treats a failed requirement as an unknown command.
      assertThrows(IllegalArgumentException.class, () -> Launcher.serverCommands.execute("idt reload", new CommandSourceStack(guest)));
      // Neither payload may reach chat, as the check below proves; the file changes only
      // afterwards, so the 9 × 20 = 180 comes from the command.
      request.accept(new ReloadConfigPayload(true), new ServerPlayNetworking.Context(guest));
      request.accept(new ReloadConfigPayload(false), new ServerPlayNetworking.Context(Launcher.player));
      Files.writeString(config("server"), "{'defaultDespawnSeconds': 9}");
      assertEquals(1, Launcher.serverCommands.execute("idt reload", new CommandSourceStack(Launcher.player)));
      assertEquals(List.of("[Item Despawn Timer] Server config reloaded."), chat);
      assertEquals(180, ticks("stone"));
   }

   @Test
   void clientReloadReadsItsConfigAndAsksTheServer() throws Exception {
      assertTrue(Files.exists(config("client")));
      Files.writeString(config("client"), "{'clockColor': '#FF0000', 'timerTextColor': 'red'}");
      chat.clear();
      // idt is a client command, so it runs on the client dispatcher, and both messages arrive
      // before it returns.
      assertEquals(1, Launcher.command("idt reload"));
      assertEquals(List.of("[Item Despawn Timer] Client config reloaded.", "[Item Despawn Timer] Client and server configs reloaded."), chat);
      Files.writeString(config("client"), "");
      ClientConfig.load();
      assertEquals(List.of(0xFFFF0000, 0xFFFFFFFF), List.of(ClientConfig.color(ClientConfig.data.clockColor), ClientConfig.color(ClientConfig.data.timerTextColor)));
   }

   @Test
   void labelsShowTheSyncedTimeAndName() throws Exception {
      server("{'itemDespawnSeconds': {'minecraft:dirt': -1}}");
      // A fresh Data keeps flags set by other tests out.
      ClientConfig.data = new ClientConfig.Data();
      ClientConfig.data.clockColor = "#FF8000";
      ItemEntity stone = Launcher.drop("stone", "Rock"), dirt = Launcher.drop("dirt", null);
      // Nothing is synced before the first tick, so no label is drawn.
      assertEquals(List.of(), Launcher.render(stone));
      Launcher.tick(1);
      assertEquals("['\uE000' #FF8000 font item-despawn-timer:clock, ' 300s' #FFFFFF at height 0.75, colour #FFFFFFFF, background #40000000]", Launcher.render(stone).toString());
      assertEquals("\uE000 ∞", Launcher.render(dirt).get(0).text().getString());
      ClientConfig.data.nameVisible = true;
      ClientConfig.data.useTimerVisibilityThreshold = true;
      ClientConfig.data.timerVisibilityThresholdSeconds = 299;
      // With about 300 s left and a 299 s threshold, only the name label is drawn, at 1.10.
      assertEquals("['Rock' at height 1.10, colour #FFFFFFFF, background #40000000]", Launcher.render(stone).toString());
   }
}
