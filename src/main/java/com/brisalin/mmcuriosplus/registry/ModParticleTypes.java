/*
 * Registers two particle types, belly and belly2, under this mod's namespace through a deferred
 * register. Each one is created by SimpleParticleData's no-argument constructor when registration
 * fires.
 */
package com.brisalin.mmcuriosplus.registry;

import com.brisalin.mmcuriosplus.MMCuriosPlus;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class ModParticleTypes {
   public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MMCuriosPlus.MODID);
   /**
    * In the code here, the two entries differ only by their registry name.
    */
   public static final RegistryObject<SimpleParticleData> BELLY = PARTICLE_TYPES.register("belly", SimpleParticleData::new);
   public static final RegistryObject<SimpleParticleData> BELLY2 = PARTICLE_TYPES.register("belly2", SimpleParticleData::new);
}
