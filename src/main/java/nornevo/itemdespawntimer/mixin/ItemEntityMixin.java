/*
 * Hooks ItemEntity's tick on the server. The despawn age constant is replaced with the configured
 * lifespan, and after the tick the current age and lifespan are sent to every player tracking the
 * item. Clients store these values in ClientTimerData by entity id.
 */
package nornevo.itemdespawntimer.mixin;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import nornevo.itemdespawntimer.config.ServerConfig;
import nornevo.itemdespawntimer.network.TimerSyncPayload;

@Mixin(ItemEntity.class)
public abstract class ItemEntityMixin {
   @Shadow private int age;

   // Replaces the vanilla despawn age with the configured one
   @ModifyConstant(method = "tick", constant = @Constant(intValue = 6000))
   private int itemDespawnTimer$serverLifetime(int vanillaLifetime) {
      // A result of Integer.MAX_VALUE means the age effectively never reaches the limit.
      return ServerConfig.lifespanTicks((ItemEntity) (Object) this);
   }

   // Sends the timer to tracking players right after spawn and then once a second
   @Inject(method = "tick", at = @At("TAIL"))
   private void itemDespawnTimer$syncTimer(CallbackInfo ci) {
      ItemEntity self = (ItemEntity) (Object) this;
      if (self.level().isClientSide()) return;
      // Sends only while tickCount is below 3 or a multiple of 20, which gives prompt data after
      // spawn and then one update per second.
      if (self.tickCount % 20 != 0 && self.tickCount >= 3) return;

      int lifespan = ServerConfig.lifespanTicks(self);
      TimerSyncPayload payload = new TimerSyncPayload(self.getId(), age, lifespan);
      for (ServerPlayer player : PlayerLookup.tracking(self)) {
         ServerPlayNetworking.send(player, payload);
      }
   }
}
