/*
 * Checks the ammo box charms by firing guns through Host and comparing the ammo regained with a
 * forecast. A Random seeded like the Host replays each refund roll, so the forecast holds only if
 * the box draws one float per shot from the same sequence. The number of rolls under the chance is
 * the expected refund count. Tooltip chances, the kind of ammo returned, and shots that must
 * return nothing are checked as well.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import xyz.pixelatedw.mineminenomi.init.ModWeapons;

class AmmoBoxTest {
    private static final Item BULLET = xyz.pixelatedw.mineminenomi.init.ModItems.BULLET.get();
    private static final Item KAIROSEKI = xyz.pixelatedw.mineminenomi.init.ModItems.KAIROSEKI_BULLET.get();
    private static final Item CANNON_BALL = xyz.pixelatedw.mineminenomi.init.ModItems.CANNON_BALL.get();

    /**
     * Sums the counts of every stack of the item across all of the player's slots, so refunds that
     * land in different stacks still add up.
     */
    private static int count(Player player, Item item) {
        int total = 0;
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            total += stack.m_150930_(item) ? stack.getCount() : 0;
        }
        return total;
    }

    /**
     * Releases the gun once per shot. With a twin, each roll under the chance adds one to the
     * forecast: rolls 0.15 and 0.31 at chance 0.2 forecast one refund. A null twin draws nothing
     * and forecasts zero.
     */
    private static int fire(Host host, ItemStack gun, int shots, Random twin, float chance) {
        int expected = 0;
        for (int i = 0; i < shots; i++) {
            expected += twin != null && twin.nextFloat() < chance ? 1 : 0;
            host.stopUsing(host.player, gun);
        }
        return expected;
    }

    /**
     * The last tooltip line carries the refund chance.
     */
    private static String tooltip(Host host, Item box) {
        List<Component> lines = host.tooltip(new ItemStack(box));
        return lines.get(lines.size() - 1).getString();
    }

    @Test
    void baseBoxRefundsABulletOneShotInFive() {
        Host host = new Host(11L);
        assertTrue(host.equip(host.player, "charm", new ItemStack(ModItems.AMMO_BOX_BASE.get())));
        int expected = fire(host, new ItemStack(ModWeapons.FLINTLOCK.get()), 200, new Random(11L), 0.2f);
        assertEquals(expected, count(host.player, BULLET));
        assertTrue(expected > 0);
        assertEquals("20% chance to get one ammo back when you fire a gun", tooltip(host, ModItems.AMMO_BOX_BASE.get()));
        assertEquals("40% chance to get one ammo back when you fire a gun", tooltip(host, ModItems.AMMO_BOX_SEASTONE.get()));
    }

    @Test
    void seastoneChanceAmmoKindsAndNoRefundCases() {
        Host host = new Host(12L);
        Random twin = new Random(12L);
        ItemStack flintlock = new ItemStack(ModWeapons.FLINTLOCK.get());
        // Shots fired before the box is on must regain nothing and must draw no roll, or the twin
        // seeded with 12 would fall out of step.
        fire(host, flintlock, 50, null, 0f);
        assertEquals(0, count(host.player, BULLET));
        assertTrue(host.equip(host.player, "charm", new ItemStack(ModItems.AMMO_BOX_SEASTONE.get())));
        int bullets = fire(host, flintlock, 100, twin, 0.4f);
        assertEquals(bullets, count(host.player, BULLET));
        // The same twin is reused across guns so its rolls stay in order with the box's.
        int balls = fire(host, new ItemStack(ModWeapons.BAZOOKA.get()), 50, twin, 0.4f);
        assertEquals(balls, count(host.player, CANNON_BALL));
        // One kairoseki bullet goes in the first slot, and its refunds come back as kairoseki, so
        // the expected count is 1 plus the forecast.
        host.player.m_150109_().setItem(0, new ItemStack(KAIROSEKI));
        int kairoseki = fire(host, flintlock, 50, twin, 0.4f);
        assertEquals(1 + kairoseki, count(host.player, KAIROSEKI));

        ItemStack infinite = new ItemStack(ModWeapons.WALKER.get());
        infinite.m_41663_(Enchantments.f_44952_, 1);
        fire(host, infinite, 50, null, 0f);
        host.player.m_150110_().f_35937_ = true;
        fire(host, flintlock, 50, null, 0f);
        // Neither the enchanted gun nor the flag set on the player adds bullets or kairoseki.
        assertEquals(bullets, count(host.player, BULLET));
        assertEquals(1 + kairoseki, count(host.player, KAIROSEKI));
        assertTrue(bullets > 0 && balls > 0 && kairoseki > 0);
    }
}
