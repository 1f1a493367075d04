/*
 * Checks the revival artifact worn in a charm slot. A lethal hit uses up the stack instead of
 * killing the player. The player keeps some health, has fire cleared, gains regeneration and
 * absorption, and an entity event packet is sent. A second lethal hit later kills, so the artifact
 * works only once.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import stubs.host.Host;

class RevivalArtifactTest {
    private static final DamageSource GENERIC = new DamageSource(DamageTypes.key("generic"));

    @Test
    void artifactTurnsDeathIntoRevival() {
        Host host = new Host(7L);
        ServerPlayer player = host.player;
        ItemStack artifact = new ItemStack(ModItems.REVIVAL_ARTIFACT.get());
        assertTrue(host.equip(player, "charm", artifact));
        // The player is set burning so the test can see the revival clear it.
        player.remainingFireTicks = 100;
        // 50 damage is lethal for a player with the default base value.
        player.m_6469_(GENERIC, 50f);
        assertFalse(player.dead);
        assertTrue(artifact.m_41619_());
        // Health is 10 after revival here; with a base value of 1.5 in the second test it is 1.
        assertEquals(10f, player.m_21223_());
        assertEquals(0, player.remainingFireTicks);
        MobEffectInstance regeneration = player.m_21124_(MobEffects.f_19605_);
        MobEffectInstance absorption = player.m_21124_(MobEffects.f_19617_);
        assertEquals(1, regeneration.m_19564_());
        assertEquals(200, regeneration.m_19557_());
        assertEquals(0, absorption.m_19564_());
        assertEquals(200, absorption.m_19557_());
        assertEquals(40, player.f_19802_);
        // The last packet sent is the entity event with id 35, addressed to this player's own id.
        ClientboundEntityEventPacket packet = (ClientboundEntityEventPacket) player.f_8906_.sentPackets.get(player.f_8906_.sentPackets.size() - 1);
        assertEquals(35, packet.eventId);
        assertEquals(player.m_19879_(), packet.entityId);
    }

    @Test
    void revivalLeavesAtLeastOneHealthAndWorksOnce() {
        Host host = new Host(8L);
        ServerPlayer player = host.player;
        // Sets this attribute's base value to 1.5 before equipping, and the revival then leaves
        // exactly 1 health.
        player.m_21051_(Attributes.f_22276_).setBaseValue(1.5);
        assertTrue(host.equip(player, "charm", new ItemStack(ModItems.REVIVAL_ARTIFACT.get())));
        player.m_6469_(GENERIC, 50f);
        assertEquals(1f, player.m_21223_());
        // Waits 40 ticks, the same count the first test reads back after revival, before the
        // second lethal hit; the artifact is already used up, so the player dies.
        host.tick(40);
        player.m_6469_(GENERIC, 50f);
        assertTrue(player.dead);
    }
}
