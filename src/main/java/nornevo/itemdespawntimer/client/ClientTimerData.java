/*
 * Holds the latest synced age and lifespan for each entity id, stamped with the local receive
 * time; each put replaces the old entry, and nothing is removed.
 */
package nornevo.itemdespawntimer.client;

import java.util.concurrent.ConcurrentHashMap;

public final class ClientTimerData {
   public record Timer(int age, int lifespan, long receivedAtMs) {}
   private static final ConcurrentHashMap<Integer, Timer> DATA = new ConcurrentHashMap<>();
   public static void put(int id, int age, int life) { DATA.put(id, new Timer(age, life, System.currentTimeMillis())); }
   public static Timer get(int id) { return DATA.get(id); }
}
