/*
 * Keeps a rechargeable shield pool in the item's NBT under ShieldPoints, together with a
 * RechargeCooldown tick counter. Damage handlers call absorbDamage, which drains the pool and
 * restarts the cooldown. On the server, curioTick counts the cooldown down and, once it reaches
 * zero, refills the pool toward MAX_SHIELD. onEquip seeds a full pool the first time, and the
 * tooltip reads the same two tags to show the charge and the remaining delay.
 */
package com.brisalin.mmcuriosplus.item;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;

public class FrontierDomeProjectorItem extends BaseCurioItem {

    private static final String TAG_SHIELD = "ShieldPoints";
    private static final String TAG_RECHARGE_COOLDOWN = "RechargeCooldown";
    /**
     * Upper bound of the pool; at RECHARGE_RATE per tick an empty shield refills in about 400
     * ticks once the cooldown is over.
     */
    public static final float MAX_SHIELD = 40.0F;
    private static final float RECHARGE_RATE = 0.1F;
    private static final int RECHARGE_DELAY_TICKS = 100;
    public static final float KNOCKBACK_REDUCTION = 0.7F;

    public FrontierDomeProjectorItem() {
        super(true, new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC), new String[]{"charm"},
                "item.mmcuriosplus.frontier_dome_projector.tooltip");
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        if (entity.m_9236_().f_46443_) {
            return;
        }

        float shield = this.getShieldPoints(stack);
        int cooldown = stack.m_41784_().m_128451_(TAG_RECHARGE_COOLDOWN);
        // While a delay is pending the tick only counts it down. With 1 left it writes 0 and
        // returns, so refilling starts on the following tick.
        if (cooldown > 0) {
            stack.m_41784_().m_128405_(TAG_RECHARGE_COOLDOWN, cooldown - 1);
            return;
        }
        if (shield >= MAX_SHIELD) {
            return;
        }

        // The clamp keeps 0.1 steps from overshooting: 39.95 becomes 40.0, not 40.05.
        float recharged = Math.min(MAX_SHIELD, shield + RECHARGE_RATE);
        stack.m_41784_().m_128350_(TAG_SHIELD, recharged);
        // The sound plays once, on the tick the pool first reaches the cap, since later ticks stop
        // at the full check above.
        if (shield < MAX_SHIELD && recharged >= MAX_SHIELD) {
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    SoundEvents.f_11736_, SoundSource.PLAYERS, 0.5F, 1.5F);
        }
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        // Seeding only when no shield value has been stored lets a drained projector keep its
        // charge across re-equips.
        if (!stack.m_41784_().m_128441_(TAG_SHIELD)) {
            stack.m_41784_().m_128350_(TAG_SHIELD, MAX_SHIELD);
        }
    }

    /**
     * Returns the damage left after the shield. With 15 points, a 20 hit absorbs 15, returns 5,
     * empties the pool and restarts the 100-tick cooldown. An empty pool passes amount through
     * unchanged and leaves the cooldown untouched.
     */
    public float absorbDamage(ItemStack stack, float amount) {
        float shield = this.getShieldPoints(stack);
        if (shield <= 0.0F) {
            return amount;
        }
        float absorbed = Math.min(shield, amount);
        float remaining = amount - absorbed;
        stack.m_41784_().m_128350_(TAG_SHIELD, shield - absorbed);
        stack.m_41784_().m_128405_(TAG_RECHARGE_COOLDOWN, RECHARGE_DELAY_TICKS);
        return remaining;
    }

    /**
     * Fall damage draws on the same pool and restarts the same cooldown as any other hit.
     */
    public float absorbFallDamage(ItemStack stack, float amount) {
        return this.absorbDamage(stack, amount);
    }

    public boolean isShieldActive(ItemStack stack) {
        return this.getShieldPoints(stack) > 0.0F;
    }

    public float getShieldPoints(ItemStack stack) {
        return stack.m_41784_().m_128457_(TAG_SHIELD);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        float shield = this.getShieldPoints(stack);
        int cooldown = stack.m_41784_().m_128451_(TAG_RECHARGE_COOLDOWN);

        tooltip.add(Component.m_237115_("item.mmcuriosplus.vegapunk_creation")
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.frontier_dome_projector.tooltip")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237110_("item.mmcuriosplus.frontier_dome_projector.shield",
                format(shield), format(MAX_SHIELD))
                .m_130940_(shield > 0.0F ? ChatFormatting.AQUA : ChatFormatting.GRAY));
        // The delay line appears only while ticks remain; they are divided by 20 for seconds, so
        // 30 ticks reads 1.5.
        if (cooldown > 0) {
            tooltip.add(Component.m_237110_("item.mmcuriosplus.frontier_dome_projector.recharging",
                    format(cooldown / 20.0F))
                    .m_130940_(ChatFormatting.YELLOW));
        }
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("item.mmcuriosplus.frontier_dome_projector.lockdown")
                .m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.frontier_dome_projector.lockdown1")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.frontier_dome_projector.lockdown2")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.frontier_dome_projector.lockdown3")
                .m_130940_(ChatFormatting.GRAY));
    }

    /**
     * Locale.ROOT keeps a dot as the decimal separator whatever the client locale; 12.34 renders
     * as 12.3.
     */
    private static String format(float value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }
}
