/*
 * Carries an entity id and name, set together, read separately.
 */
package nornevo.itemdespawntimer.client;

public interface TimerRenderStateAccess {
   void itemDespawnTimer$set(int id, String name);
   int itemDespawnTimer$id();
   String itemDespawnTimer$name();
}
