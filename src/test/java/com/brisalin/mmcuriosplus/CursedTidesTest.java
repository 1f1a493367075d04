/*
 * Checks the Ring of Cursed Tides, which Host's player has already received, as the system message
 * and the ring in the main inventory show. Wearing the ring changes maximum health, attributes,
 * damage taken, healing, gains and saturation, and turns a nearby neutral mob against the wearer.
 * It cannot be removed outside creative and is kept on death.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brisalin.mmcuriosplus.item.RingOfCursedTidesItem;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import top.theillusivec4.curios.api.type.capability.CuriosInventory;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

class CursedTidesTest {
    /**
     * A new Host for each test instance, so each test starts from a fresh grant.
     */
    private final Host host = new Host(1L);
    private final ServerPlayer player = host.player;

    /**
     * Minimal neutral mob, used to see whether the ring turns it against the wearer.
     */
    static class Wolf extends Mob implements NeutralMob {
        static final EntityType<Wolf> TYPE = EntityType.Builder.<Wolf>m_20704_(Wolf::new, MobCategory.CREATURE).m_20712_("wolf");

        Wolf(EntityType<Wolf> type, Level level) {
            super(type, level);
        }
    }

    /**
     * Removes the first ring from the main inventory and returns it, or returns an empty stack if
     * none is there.
     */
    private ItemStack takeGrantedRing() {
        List<ItemStack> main = player.m_150109_().f_35974_;
        for (int i = 0; i < main.size(); i++) {
            if (main.get(i).m_41720_() instanceof RingOfCursedTidesItem) {
                return main.set(i, ItemStack.f_41583_);
            }
        }
        return ItemStack.f_41583_;
    }

    private void wearGrantedRing() {
        assertTrue(host.equip(player, "ring", takeGrantedRing()));
    }

    private void hurt(LivingEntity target, DamageSource source, float amount) {
        target.f_19802_ = 0;
        target.m_6469_(source, amount);
    }

    @Test
    void grantedRingBlessesAndCursesItsWearer() {
        assertEquals("You received a Ring of Cursed Tides. Wear it if you dare.", player.systemMessages.get(0).getString());
        // With this attribute's base set to 10, wearing the ring leaves its value at 7.
        player.m_21051_(Attributes.f_22284_).setBaseValue(10);
        wearGrantedRing();
        // Wearing the ring gives 30 maximum health and sets the next two attributes to 1 and 0.
        assertEquals(30, player.m_21233_());
        assertEquals(1, player.m_21051_(Attributes.f_22282_).getValue());
        assertEquals(0, player.m_21051_(Attributes.f_22278_).getValue());
        assertEquals(7, player.m_21051_(Attributes.f_22284_).getValue(), 1e-9);
        // Two 3-point hits of different damage types leave 14 health.
        hurt(player, new DamageSource(DamageTypes.key("generic")), 3);
        hurt(player, new DamageSource(DamageTypes.f_268722_), 3);
        assertEquals(14, player.m_21223_());
        // A heal of 4 adds only 2.
        player.heal(4);
        assertEquals(16, player.m_21223_());
        Wolf wolf = new Wolf(Wolf.TYPE, host.level);
        wolf.setPos(5, 0, 0);
        host.level.m_7967_(wolf);
        // The wolf stands 5 blocks away, and the wearer's 8-point hit leaves it at 16.
        hurt(wolf, new DamageSource(DamageTypes.key("player"), player), 8);
        assertEquals(16, wolf.m_21223_());
        // Within 20 ticks the wearer has that effect and the wolf targets the wearer.
        host.tick(20);
        assertNotNull(player.m_21124_(MobEffects.f_19608_));
        assertSame(player, wolf.m_5448_());
    }

    @Test
    void wearerGainsDoubleDorikiBellyAndHakiButKeepsHalfTheSaturation() {
        wearGrantedRing();
        IEntityStats stats = EntityStatsCapability.get(player).orElse(null);
        // Doriki, belly and haki experience each come out doubled: 10 to 20, 3 to 6, 1.5 to 3.
        stats.alterDoriki(10);
        stats.alterBelly(3);
        HakiCapability.get(player).ifPresent(haki -> haki.alterHakiExp(1.5F));
        assertEquals(20, stats.getDoriki());
        assertEquals(6, stats.getBelly());
        assertEquals(3F, HakiCapability.get(player).orElse(null).getHakiExp());
        // Eating a plain edible item leaves saturation at 2.5.
        host.finishUsing(player, new ItemStack(new Item(new Item.Properties().edible())));
        assertEquals(2.5F, player.m_36324_().m_38722_());
    }

    @Test
    void ringIsGrantedOnceStaysOnOutsideCreativeAndIsKeptOnDeath() {
        ItemStack ring = takeGrantedRing();
        // Logging in again grants no second ring.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertTrue(takeGrantedRing().m_41619_());
        host.equip(player, "ring", ring);
        // Outside creative, unequipping returns an empty stack and the ring stays on.
        assertTrue(CuriosInventory.of(player).unequip("ring", 0).m_41619_());
        // A 100-point hit kills the player, and the same ring instance is still in the ring slot.
        hurt(player, new DamageSource(DamageTypes.key("generic")), 100);
        assertTrue(player.dead);
        assertSame(ring, CuriosInventory.of(player).getSlots().get("ring").get(0));
        // In creative, the ring can be unequipped.
        player.creative = true;
        assertSame(ring, CuriosInventory.of(player).unequip("ring", 0));
    }
}
