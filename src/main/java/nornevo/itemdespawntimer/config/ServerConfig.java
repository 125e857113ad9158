/*
 * Holds the server despawn settings and turns them into per-item lifespans in ticks. load fills
 * the static data from a JSON file, but only on dedicated servers. lifespanTicks reads the current
 * data on every call, so after a reload the new values apply on the next tick that asks.
 */
package nornevo.itemdespawntimer.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.item.ItemEntity;

import nornevo.itemdespawntimer.ItemDespawnTimer;

public final class ServerConfig {
   private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
   private static Data data = new Data();

   public static final class Data {
      public int defaultDespawnSeconds = 300;
      public boolean allowInfiniteLifetime = true;
      public Map<String, Integer> itemDespawnSeconds = new LinkedHashMap<>();
   }

   private ServerConfig() {}

   public static void load() {
      // Only dedicated servers read the file; elsewhere the defaults apply
      if (FabricLoader.getInstance().getEnvironmentType() != EnvType.SERVER) {
         // On clients and integrated servers the file is ignored, and any values loaded earlier
         // are replaced by the defaults.
         data = new Data();
         return;
      }
      Path p = FabricLoader.getInstance().getConfigDir().resolve("item-despawn-timer-server.json");
      try {
         if (Files.exists(p)) {
            try (Reader r = Files.newBufferedReader(p)) {
               Data d = GSON.fromJson(r, Data.class);
               // An empty file parses to null and keeps the current values; keys missing from the
               // file keep Data's field defaults.
               if (d != null) data = d;
            }
         } else {
            Files.createDirectories(p.getParent());
            try (Writer w = Files.newBufferedWriter(p)) { GSON.toJson(data, w); }
         }
      } catch (Exception e) {
         ItemDespawnTimer.LOGGER.error("Cannot load server config", e);
      }
   }

   public static int lifespanTicks(ItemEntity entity) {
      String id = BuiltInRegistries.ITEM.getKey(entity.getItem().getItem()).toString();
      // Keys are item registry ids such as minecraft:diamond; items that are not listed use the
      // default.
      int seconds = data.itemDespawnSeconds.getOrDefault(id, data.defaultDespawnSeconds);
      // A negative value means the item never despawns, if allowed
      if (seconds < 0 && data.allowInfiniteLifetime) return Integer.MAX_VALUE;
      // Zero is clamped to one second, and so are negatives when infinite lifetime is off: -5
      // gives 20 ticks, and 300 gives 6000.
      return Math.max(1, seconds) * 20;
   }
}
