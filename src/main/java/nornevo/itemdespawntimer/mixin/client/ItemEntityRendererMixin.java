/*
 * Draws a countdown and a name label above dropped items. Extraction copies the entity id and
 * hover name into the render state, and submission reads them back afterwards. Submission looks up
 * the synced timer by id and advances its age by the wall-clock time since it arrived. It then
 * turns the remaining ticks into rounded-up seconds and submits up to two camera-facing text lines
 * styled from ClientConfig. Items with no synced timer get neither label.
 */
package nornevo.itemdespawntimer.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import nornevo.itemdespawntimer.ItemDespawnTimer;
import nornevo.itemdespawntimer.client.ClientConfig;
import nornevo.itemdespawntimer.client.ClientTimerData;
import nornevo.itemdespawntimer.client.TimerRenderStateAccess;

@Mixin(ItemEntityRenderer.class)
public abstract class ItemEntityRendererMixin {
    /**
     * Private-use character that only shows as a clock because its style switches to the font
     * below.
     */
    private static final String CLOCK_GLYPH = "\uE000";

    private static final FontDescription CLOCK_FONT =
            new FontDescription.Resource(ItemDespawnTimer.id("clock"));

    /**
     * Runs at TAIL, after vanilla has filled the state, so the extra fields are set on the same
     * state object that submit receives.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void itemDespawnTimer$extract(ItemEntity entity, ItemEntityRenderState state, float partialTick, CallbackInfo ci) {
        ((TimerRenderStateAccess) state).itemDespawnTimer$set(entity.getId(), entity.getItem().getHoverName().getString());
    }

    @Inject(method = "submit", at = @At("TAIL"))
    private void itemDespawnTimer$submit(ItemEntityRenderState state, PoseStack pose, SubmitNodeCollector queue, CameraRenderState camera, CallbackInfo ci) {
        TimerRenderStateAccess ext = (TimerRenderStateAccess) state;

        // A null result returns before both labels, so the name label also depends on a timer
        // being present.
        ClientTimerData.Timer timer = ClientTimerData.get(ext.itemDespawnTimer$id());
        if (timer == null) {
            return;
        }

        // Advance the synced age by the ticks (50 ms each) passed since it was received
        long elapsed = Math.max(0L, System.currentTimeMillis() - timer.receivedAtMs());
        // Example: age 5019 received 1000 ms ago becomes 5019 + 20 = 5039 ticks.
        int age = timer.age() + (int) (elapsed / 50L);
        // Integer.MAX_VALUE marks a timer that never runs down. Other values clamp at 0 once
        // overdue; lifespan 6000 with age 5039 leaves 961 ticks.
        int remainTicks = (timer.lifespan() == Integer.MAX_VALUE) ? Integer.MAX_VALUE : Math.max(0, timer.lifespan() - age);
        // Round remaining ticks up to whole seconds
        int seconds = (remainTicks == Integer.MAX_VALUE) ? Integer.MAX_VALUE : (remainTicks + 19) / 20;

        ClientConfig.Data cfg = ClientConfig.data;

        Font font = Minecraft.getInstance().font;

        // An infinite timer shows only when the threshold check is off, because MAX_VALUE exceeds
        // any smaller threshold.
        boolean showTimer = cfg.timerVisible
                && (!cfg.useTimerVisibilityThreshold || seconds <= cfg.timerVisibilityThresholdSeconds);

        if (showTimer) {
            String countdown = (seconds == Integer.MAX_VALUE) ? "∞" : (seconds + "s");
            // Masking with 0x00FFFFFF keeps only the RGB bits for the style colour.
            MutableComponent icon = Component.literal(CLOCK_GLYPH).withStyle(style -> style.withFont(CLOCK_FONT).withColor(ClientConfig.color(cfg.clockColor) & 0x00FFFFFF));
            MutableComponent timerText = Component.literal(" " + countdown).withStyle(style -> style.withColor(ClientConfig.color(cfg.timerTextColor) & 0x00FFFFFF));
            MutableComponent line = Component.empty().append(icon).append(timerText);
            float w = font.width(line);

            pose.pushPose();
            // Lifts the label to the configured height, turns it to face the camera, then shrinks
            // it to world size with Y flipped because font Y points down.
            pose.translate(0.0F, cfg.timerLabelHeight, 0.0F);
            pose.mulPose(camera.orientation);
            pose.scale(0.025F, -0.025F, 0.025F);
            // An x of -w/2 centres the line; background alpha goes in the top byte of an otherwise
            // black colour.
            queue.submitText(pose, -w / 2.0F, 0.0F, line.getVisualOrderText(), false, Font.DisplayMode.SEE_THROUGH, state.lightCoords, -1, (cfg.backgroundAlpha & 0xFF) << 24, 0);
            pose.popPose();
        }

        if (cfg.nameVisible) {
            String s = ext.itemDespawnTimer$name();
            float w = font.width(s);

            pose.pushPose();
            pose.translate(0.0F, cfg.nameLabelHeight, 0.0F);
            pose.mulPose(camera.orientation);
            pose.scale(0.025F, -0.025F, 0.025F);
            queue.submitText(pose, -w / 2.0F, 0.0F, Component.literal(s).getVisualOrderText(), false, Font.DisplayMode.SEE_THROUGH, state.lightCoords, ClientConfig.color(cfg.nameTextColor), (cfg.backgroundAlpha & 0xFF) << 24, 0);
            pose.popPose();
        }
    }
}
