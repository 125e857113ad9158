package nornevo.itemdespawntimer.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import nornevo.itemdespawntimer.ItemDespawnTimer;

public final class ClientConfig {
   private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
   public static Data data = new Data();

   public static final class Data {
      public boolean timerVisible = true;
      public boolean nameVisible = false;
      public float timerLabelHeight = 0.75f, nameLabelHeight = 1.1f;
      public boolean useTimerVisibilityThreshold = false;
      public int timerVisibilityThresholdSeconds = 300;
      public String clockColor = "#FFFFFF", timerTextColor = "#FFFFFF", nameTextColor = "#FFFFFF";
      public int backgroundAlpha = 64;
   }

   /**
    * An existing file replaces data, but an empty one parses to null and keeps the current values.
    * A missing file is created with the current values. Any error is logged and leaves the
    * previous data in place.
    */
   public static void load() {
      Path p = FabricLoader.getInstance().getConfigDir().resolve("item-despawn-timer-client.json");
      try {
         if (Files.exists(p)) {
            try (Reader r = Files.newBufferedReader(p)) {
               Data d = GSON.fromJson(r, Data.class);
               if (d != null) data = d;
            }
         } else {
            try (Writer w = Files.newBufferedWriter(p)) { GSON.toJson(data, w); }
         }
      } catch (Exception e) {
         ItemDespawnTimer.LOGGER.error("Cannot load client config", e);
      }
   }

   /**
    * Forces full alpha, e.g. "#FF8000" gives 0xFFFF8000. Text that is null, unparsable or too
    * large for an int gives opaque white.
    */
   public static int color(String s) { try { return 0xFF000000 | Integer.parseInt(s.replace("#", ""), 16); } catch (Exception e) { return 0xFFFFFFFF; } }
}
