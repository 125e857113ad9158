// Stand-in for Minecraft's permission levels.
package net.minecraft.server.permissions;

public record Permissions(int level) {
   public static final int COMMANDS_MODERATOR = 1;

   public boolean hasPermission(int required) { return level >= required; }
}
