/*
 * Holds the deferred register for this mod's entity types and declares the black market trader
 * type in it as a MISC category mob. BLACK_MARKET_TRADER resolves only after the register has been
 * attached and registration has run.
 */
package com.brisalin.mmcuriosplus.registry;

import com.brisalin.mmcuriosplus.MMCuriosPlus;
import com.brisalin.mmcuriosplus.entity.BlackMarketTraderEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {
   public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MMCuriosPlus.MODID);
   /**
    * The supplier runs only when Forge fires registration, and it builds the type with the
    * entity's constructor as its factory.
    */
   public static final RegistryObject<EntityType<BlackMarketTraderEntity>> BLACK_MARKET_TRADER = ENTITY_TYPES.register("black_market_trader",
      () -> EntityType.Builder.<BlackMarketTraderEntity>m_20704_(BlackMarketTraderEntity::new, MobCategory.MISC)
         .m_20699_(0.6F, 1.95F)
         .m_20702_(8)
         .m_20712_("black_market_trader")
   );
}
