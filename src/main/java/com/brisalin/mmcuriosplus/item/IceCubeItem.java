/*
 * Gives a mink wearer more speed, jump height and fall resistance while in a hot biome, using
 * attribute modifiers with fixed UUIDs. curioTick re-evaluates every server tick: it applies the
 * three modifiers when the wearer is a mink in a hot biome and removes them otherwise. onUnequip
 * removes them too. isWearingIceCube lets other code check for the item in any curio slot.
 */
package com.brisalin.mmcuriosplus.item;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.biome.Biome;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public class IceCubeItem extends BaseCurioItem {

    /**
     * Fixed UUIDs identify the modifiers so they can be found and removed on later ticks without
     * keeping references to them.
     */
    private static final UUID SPEED_UUID = UUID.fromString("d9eaa1df-4f5b-4c7d-8bd7-7ed6c8f4134b");

    private static final UUID JUMP_UUID = UUID.fromString("c7a2a3c0-5e76-4b05-9e47-7b89f52a6f4a");

    private static final UUID FALL_RESISTANCE_UUID = UUID.fromString("8c8f5e77-7a1d-4d4c-98fb-3ff5d9b8db3b");

    /**
     * MULTIPLY_BASE adds 0.5 times the base value, so a base speed of 0.1 gains 0.05.
     */
    private static final AttributeModifier SPEED_MODIFIER = new AttributeModifier(
            SPEED_UUID, "Ice Cube Mink Speed", 0.5D, AttributeModifier.Operation.MULTIPLY_BASE);

    private static final AttributeModifier JUMP_MODIFIER = new AttributeModifier(
            JUMP_UUID, "Ice Cube Mink Jump", 1.6D, AttributeModifier.Operation.ADDITION);

    /**
     * Jump height and fall resistance get flat additions of 1.6 and 2.25.
     */
    private static final AttributeModifier FALL_RESISTANCE_MODIFIER = new AttributeModifier(
            FALL_RESISTANCE_UUID, "Ice Cube Mink Fall Resistance", 2.25D, AttributeModifier.Operation.ADDITION);

    public IceCubeItem() {
        super(false, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE),
                new String[]{"charm"}, "item.mmcuriosplus.ice_cube.tooltip");
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        if (entity.m_9236_().f_46443_) return;

        // Entities without the stats capability count as non-minks, so they never keep the
        // modifiers.
        boolean isMink = EntityStatsCapability.get(entity).map(IEntityStats::isMink).orElse(false);

        if (!isMink) {
            removeModifiers(entity);
            return;
        }

        // The modifiers follow the biome live: moving from a hot biome into a cooler one strips
        // them on the next tick.
        if (isHotBiome(entity)) {
            applyModifiers(entity);
        } else {
            removeModifiers(entity);
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        removeModifiers(slotContext.entity());
    }

    // A biome counts as hot when its base temperature is at least 2.0
    private static boolean isHotBiome(LivingEntity entity) {
        BlockPos pos = entity.m_20183_();
        Biome biome = entity.m_9236_().m_204166_(pos).m_203334_();
        return biome.m_47554_() >= 2.0F;
    }

    private static void applyModifiers(LivingEntity entity) {
        addModifier(entity, Attributes.f_22279_, SPEED_UUID, SPEED_MODIFIER);
        addModifier(entity, ModAttributes.JUMP_HEIGHT.get(), JUMP_UUID, JUMP_MODIFIER);
        addModifier(entity, ModAttributes.FALL_RESISTANCE.get(), FALL_RESISTANCE_UUID, FALL_RESISTANCE_MODIFIER);
    }

    private static void removeModifiers(LivingEntity entity) {
        removeModifier(entity, Attributes.f_22279_, SPEED_UUID);
        removeModifier(entity, ModAttributes.JUMP_HEIGHT.get(), JUMP_UUID);
        removeModifier(entity, ModAttributes.FALL_RESISTANCE.get(), FALL_RESISTANCE_UUID);
    }

    /**
     * Skipping the add when a modifier with this UUID is already present keeps the per-tick call
     * from stacking a second copy; an entity without the attribute is skipped.
     */
    private static void addModifier(LivingEntity entity, Attribute attribute,
                                    UUID uuid, AttributeModifier modifier) {
        AttributeInstance instance = entity.m_21051_(attribute);
        if (instance != null && instance.m_22111_(uuid) == null) {
            instance.m_22118_(modifier);
        }
    }

    /**
     * Removal is guarded the same way, so calling it every tick does nothing once the modifiers
     * are gone.
     */
    private static void removeModifier(LivingEntity entity, Attribute attribute,
                                       UUID uuid) {
        AttributeInstance instance = entity.m_21051_(attribute);
        if (instance != null && instance.m_22111_(uuid) != null) {
            instance.m_22120_(uuid);
        }
    }

    /**
     * True when any curio slot holds an IceCubeItem; an entity with no curios inventory yields
     * false.
     */
    public static boolean isWearingIceCube(LivingEntity entity) {
        return CuriosApi.getCuriosInventory(entity)
                .map(inv -> inv.findFirstCurio(stack -> stack.m_41720_() instanceof IceCubeItem).isPresent())
                .orElse(false);
    }
}
