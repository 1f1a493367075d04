package com.brisalin.mmcuriosplus.event;

import com.brisalin.mmcuriosplus.item.RevivalArtifactItem;

import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Handles the active revive of the Revival Artifact.
 *
 * <ul>
 *   <li>Triggers on LivingDeathEvent (player-only)</li>
 *   <li>Searches Curios slot for RevivalArtifactItem</li>
 *   <li>Consumes the artifact, cancels the death event, restores 50% HP,
 *       extinguishes fire and applies Regeneration II + Absorption I for 10 seconds</li>
 * </ul>
 */
public class RevivalArtifactEventHandler {

    /** 10 seconds of Regeneration II and Absorption I, 200 ticks */
    private static final int EFFECT_DURATION = 200;

    /** 2 seconds of invulnerability window after revive, 40 ticks */
    private static final int INVULNERABLE_TIME = 40;

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // A death already cancelled by another handler does not use up an artifact.
        if (event.isCanceled()) {
            return;
        }

        // Only the first matching stack is touched, even if several artifacts are equipped.
        CuriosApi.getCuriosInventory(player).ifPresent(inv ->
            inv.findFirstCurio(stack -> stack.m_41720_() instanceof RevivalArtifactItem)
               .ifPresent(result -> {
                   ItemStack artifact = result.stack();

                   artifact.m_41774_(1);
                   // Cancelling the event is what prevents the death.
                   event.setCanceled(true);

                   // Half of m_21233_(), floored at 1.0 so the player never comes back at zero: 20
                   // gives 10, and 1.5 gives 1.0.
                   float revivalHP = Math.max(1.0f, player.m_21233_() * 0.5f);
                   player.m_21153_(revivalHP);
                   // Extinguish the player
                   player.m_20095_();

                   // Amplifiers are zero-based, so 1 is level II and 0 is level I. Both last
                   // EFFECT_DURATION, 200 ticks.
                   player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, EFFECT_DURATION, 1));
                   player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, EFFECT_DURATION, 0));

                   player.f_19802_ = INVULNERABLE_TIME;

                   // Broadcast the "undead totem" entity event so the client plays the revive animation.
                   player.f_8906_.m_9829_(new ClientboundEntityEventPacket(
                       player, (byte) 35));
               })
        );
    }
}
