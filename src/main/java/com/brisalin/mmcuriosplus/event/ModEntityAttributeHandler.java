/*
 * Registers the attribute set for the black-market trader entity type during mod loading, reusing
 * the attributes built by TraderEntity so the new type gets the same stats.
 */
package com.brisalin.mmcuriosplus.event;

import com.brisalin.mmcuriosplus.MMCuriosPlus;
import com.brisalin.mmcuriosplus.registry.ModEntityTypes;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.entities.mobs.TraderEntity;

/**
 * Listens on the mod bus, which is where EntityAttributeCreationEvent is posted.
 */
@Mod.EventBusSubscriber(modid = MMCuriosPlus.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntityAttributeHandler {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntityTypes.BLACK_MARKET_TRADER.get(), TraderEntity.createAttributes().m_22265_());
    }
}
