/*
 * On the server, when a player stops using a ModGunItem, this may refund one piece of ammunition
 * with a chance taken from AmmoBoxItem. The cheap exits come first: non-players, the client side,
 * a zero chance, either ability flag or the enchantment check. Only then is the random roll made.
 * resolveAmmoItem picks the ammo type. The refund goes into the inventory, or is passed to
 * m_36176_ when the inventory cannot take it.
 */
package com.brisalin.mmcuriosplus.event;

import com.brisalin.mmcuriosplus.item.AmmoBoxItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import xyz.pixelatedw.mineminenomi.init.ModItems;
import xyz.pixelatedw.mineminenomi.init.ModWeapons;
import xyz.pixelatedw.mineminenomi.items.weapons.ModGunItem;

public class AmmoBoxEventHandler {

    @SubscribeEvent
    public static void onItemUseStop(LivingEntityUseItemEvent.Stop event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        if (player.m_9236_().f_46443_) {
            return;
        }

        ItemStack weaponStack = event.getItem();
        if (!(weaponStack.m_41720_() instanceof ModGunItem gun)) {
            return;
        }

        float saveChance = AmmoBoxItem.getAmmoSaveChance(player);
        // A zero or negative chance ends here, before the ability, enchantment and random checks.
        if (saveChance <= 0.0f) {
            return;
        }

        if (player.m_150110_().f_35937_) {
            return;
        }
        if (weaponStack.getEnchantmentLevel(Enchantments.f_44952_) > 0) {
            return;
        }

        // The refund happens only when the roll comes in below saveChance. For a roll spread over
        // 0 to 1, a chance of 0.25 refunds about one use in four.
        if (player.m_217043_().m_188501_() >= saveChance) {
            return;
        }

        Item ammoItem = resolveAmmoItem(gun, player);
        if (ammoItem == null) {
            return;
        }
        ItemStack ammoStack = new ItemStack(ammoItem, 1);
        if (!player.m_150109_().m_36054_(ammoStack)) {
            player.m_36176_(ammoStack, false);
        }
    }

    /**
     * BAZOOKA always maps to CANNON_BALL. Any other gun takes the item of the first non-empty
     * inventory slot, in slot order, that its predicate accepts. When no slot matches, it falls
     * back to BULLET.
     */
    private static Item resolveAmmoItem(ModGunItem gun, Player player) {
        if (gun == ModWeapons.BAZOOKA.get()) {
            return ModItems.CANNON_BALL.get();
        }

        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!stack.m_41619_() && gun.m_6437_().test(stack)) {
                return stack.m_41720_();
            }
        }
        return ModItems.BULLET.get();
    }
}
