/*
 * Adds two per-frame fields to the vanilla item entity render state so the renderer mixin can
 * carry an item's entity id and display name from extraction to submission. The id starts at -1
 * and the name at "" until the extract hook fills them.
 */
package nornevo.itemdespawntimer.mixin.client;

import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import nornevo.itemdespawntimer.client.TimerRenderStateAccess;

@Mixin(ItemEntityRenderState.class)
public class ItemEntityRenderStateMixin implements TimerRenderStateAccess {
    /**
     * Default of -1 stays until the extract hook writes the real entity id, which submit then uses
     * as the ClientTimerData lookup key.
     */
    @Unique
    private int itemDespawnTimer$id = -1;

    @Unique
    private String itemDespawnTimer$name = "";

    @Override
    public void itemDespawnTimer$set(int id, String name) {
        this.itemDespawnTimer$id = id;
        this.itemDespawnTimer$name = name;
    }

    @Override
    public int itemDespawnTimer$id() {
        return this.itemDespawnTimer$id;
    }

    @Override
    public String itemDespawnTimer$name() {
        return this.itemDespawnTimer$name;
    }
}
