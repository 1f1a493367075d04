// Stand-in for Mine Mine no Mi (its effects, registered as mineminenomi:<name> on first use), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    private static final ResourceKey<Registry<MobEffect>> REGISTRY = ResourceKey.create(
            ResourceLocation.fromNamespaceAndPath("minecraft", "root"), ResourceLocation.fromNamespaceAndPath("minecraft", "mob_effect"));
    public static final RegistryObject<MobEffect> BUBBLY_CORAL = RegistryObject.of(ModValues.id("bubbly_coral"),
            new ForgeRegistry<>(BuiltInRegistries.get(REGISTRY)), () -> new MobEffect("mineminenomi:bubbly_coral"));
}
