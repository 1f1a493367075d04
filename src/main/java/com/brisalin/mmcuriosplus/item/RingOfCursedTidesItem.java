/*
 * Defines a ring curio whose bonuses and penalties come from getAttributeModifiers, while a static
 * set of player UUIDs records who wears it. onEquip and curioTick add the wearer's UUID and
 * onUnequip removes it, so isWearing answers from that set alone. canUnequip lets the ring come
 * off only when the player passes the m_7500_() check, and getDropRule keeps it on death. The
 * tooltip is built by hand from translation keys, and the attribute lines Curios would generate
 * are replaced by an empty list.
 */
package com.brisalin.mmcuriosplus.item;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * Ring of Cursed Tides — an EPIC, fire-resistant ring curio.
 *
 * <p>Grants bonus max health and attack knockback, reduces armor and armor toughness by 30%,
 * cannot be removed outside Creative mode and is always kept on death. Wearers are tracked
 * in {@link #RING_WEARERS}.</p>
 */
public class RingOfCursedTidesItem extends BaseCurioItem {

    // ── Attribute modifier UUIDs ─────────────────────────────────────────

    private static final UUID HEALTH_UUID        = UUID.fromString("a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c5d");
    /**
     * Like HEALTH_UUID, these are fixed so every call to getAttributeModifiers yields modifiers
     * with the same identity, and each must stay distinct from the others on this item.
     */
    private static final UUID KNOCKBACK_UUID     = UUID.fromString("b2c3d4e5-f6a7-4b8c-9d0e-1f2a3b4c5d6e");

    /**
     * These two tag the percentage debuffs; keep them distinct from the bonus UUIDs above.
     */
    private static final UUID ARMOR_UUID         = UUID.fromString("d4e5f6a7-b8c9-4d0e-1f2a-3b4c5d6e7f8a");
    private static final UUID ARMOR_TOUGH_UUID   = UUID.fromString("e5f6a7b8-c9d0-4e1f-2a3b-4c5d6e7f8a9b");

    // ── Angry range ──────────────────────────────────────────────────────

    /** Blocks around wearer: nearby mobs get angry at the wearer. */
    public static final double ANGER_RANGE = 24.0;

    /** UUIDs of players currently wearing this ring. */
    public static final Set<UUID> RING_WEARERS = new HashSet<>();

    public RingOfCursedTidesItem() {
        // Configured with a single slot type, "ring", and one base tooltip key; the properties set
        // stack size 1 and EPIC rarity.
        super(true,
                new Item.Properties()
                        .m_41487_(1)
                        .m_41497_(Rarity.EPIC)
                        .m_41486_(),
                new String[]{"ring"},
                "item.mmcuriosplus.ring_of_cursed_tides.tooltip");
    }

    // ── Curio lifecycle hooks ────────────────────────────────────────────

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        // Any entity that is not a Player, and any player failing m_7500_(), falls through to
        // false, so the ring stays in its slot.
        if (slotContext.entity() instanceof Player player && player.m_7500_()) {
            return true;
        }
        // Curse: the ring cannot be removed outside Creative mode
        return false;
    }

    /**
     * There is no side check here, so the UUID is added wherever the hook fires; a HashSet ignores
     * a UUID already present.
     */
    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        if (slotContext.entity() instanceof Player player) {
            RING_WEARERS.add(player.m_20148_());
        }
    }

    /**
     * Removes the entry so isWearing turns false as soon as the ring leaves the slot.
     */
    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        if (slotContext.entity() instanceof Player player) {
            RING_WEARERS.remove(player.m_20148_());
        }
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        // Skips non-player wearers and returns when the level's f_46443_ flag is set, so the
        // re-add below runs on one side only.
        if (!(slotContext.entity() instanceof Player player) || player.m_9236_().f_46443_) return;

        // Keep the wearer registered on the server
        RING_WEARERS.add(player.m_20148_());
    }

    /**
     * Builds a new map on every call and ignores the slot's uuid argument in favour of the class's
     * fixed UUIDs, so the same four modifiers come back each time.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(
            SlotContext slotContext, UUID uuid, ItemStack stack) {
        // A LinkedHashMultimap keeps insertion order, so the attributes are listed in the order
        // they are put below.
        Multimap<Attribute, AttributeModifier> map = LinkedHashMultimap.create();

        // Blessing — +10 maximum health
        AttributeModifier health = new AttributeModifier(
                HEALTH_UUID, "mmcuriosplus:cursed_tides_health",
                10.0, AttributeModifier.Operation.ADDITION);
        map.put(Attributes.f_22276_, health);

        // Blessing — +1 attack knockback
        AttributeModifier knockback = new AttributeModifier(
                KNOCKBACK_UUID, "mmcuriosplus:cursed_tides_knockback",
                1.0, AttributeModifier.Operation.ADDITION);
        map.put(Attributes.f_22282_, knockback);

        // Curse — Armor reduced by 30%
        map.put(Attributes.f_22284_, new AttributeModifier(
                ARMOR_UUID, "mmcuriosplus:cursed_tides_armor_debuff",
                -0.30, AttributeModifier.Operation.MULTIPLY_TOTAL));
        // Curse — Armor toughness reduced by 30%
        map.put(Attributes.f_22285_, new AttributeModifier(
                ARMOR_TOUGH_UUID, "mmcuriosplus:cursed_tides_toughness_debuff",
                -0.30, AttributeModifier.Operation.MULTIPLY_TOTAL));

        // Worked case: armor 20 from gear is multiplied by 1 + (-0.30) = 0.70 under
        // MULTIPLY_TOTAL, giving 14, and toughness 8 becomes 5.6, while health and knockback get
        // flat additions of 10 and 1.
        return map;
    }

    @Override
    public ICurio.DropRule getDropRule(SlotContext slotContext, DamageSource source, int lootingLevel,
                                       boolean recentlyHit, ItemStack stack) {
        // Returns the same rule for every damage source, looting level and hit state, so the ring
        // is kept on death.
        return ICurio.DropRule.ALWAYS_KEEP;
    }

    @Override
    public List<Component> getAttributesTooltip(List<Component> tooltips, ItemStack stack) {
        // An empty list suppresses the generated attribute lines; the blessings and curses are
        // shown through the tooltip method below.
        return List.of();
    }

    // ── Tooltip ──────────────────────────────────────────────────────────

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The blank component acts as a spacer before the curses section.
        tooltip.add(Component.m_237119_());
        // Each key is a translation key, so a missing language entry would show the raw key text;
        // there are seven curse lines and seven blessing lines, matching the numbered keys.
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.curses_header")
                .m_130940_(ChatFormatting.DARK_RED));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.curse1")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.curse2")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.curse3")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.curse4")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.curse5")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.curse6")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.curse7")
                .m_130940_(ChatFormatting.GRAY));
        // A second spacer separates the curses from the blessings.
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.blessings_header")
                .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.blessing1")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.blessing2")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.blessing3")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.blessing4")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.blessing5")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.blessing6")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.mmcuriosplus.ring_of_cursed_tides.tooltip.blessing7")
                .m_130940_(ChatFormatting.GRAY));
    }

    // ── Helpers ──────────────────────────────────────────────────────────

    @Override
    public boolean m_5812_(ItemStack stack) {
        return false;
    }

    /**
     * True if {@code player} is currently wearing the Ring of Cursed Tides.
     */
    public static boolean isWearing(Player player) {
        // Reads only the static set, so the answer is as current as the last equip, unequip or
        // tick that updated it.
        return RING_WEARERS.contains(player.m_20148_());
    }
}
