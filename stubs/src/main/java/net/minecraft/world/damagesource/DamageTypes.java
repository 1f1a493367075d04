// Stand-in for Minecraft (keys of the vanilla damage types the mod reads), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<DamageType> f_268722_ = key("drown");
    ResourceKey<DamageType> f_268724_ = key("out_of_world");

    static ResourceKey<DamageType> key(String path) {
        return ResourceKey.create(ResourceLocation.fromNamespaceAndPath("minecraft", "damage_type"),
                ResourceLocation.fromNamespaceAndPath("minecraft", path));
    }
}
