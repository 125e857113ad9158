// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;

public final class FabricLoader {
   private static final FabricLoader INSTANCE = new FabricLoader();
   /**
    * Settable here; Fabric fixes the side at launch.
    */
   public EnvType environmentType = EnvType.CLIENT;
   public Path gameDir = Path.of("");

   public static FabricLoader getInstance() { return INSTANCE; }

   public EnvType getEnvironmentType() { return environmentType; }

   public Path getConfigDir() {
      try {
         return Files.createDirectories(gameDir.resolve("config"));
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }
}
