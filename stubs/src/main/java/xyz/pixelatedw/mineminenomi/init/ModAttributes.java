// Stand-in for Mine Mine no Mi (its attributes, registered as mineminenomi:<name> on first use), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public class ModAttributes {
    private static final ForgeRegistry<Attribute> REGISTRY = new ForgeRegistry<>(BuiltInRegistries.get(ResourceKey.<Registry<Attribute>>create(
            ResourceLocation.fromNamespaceAndPath("minecraft", "root"), ResourceLocation.fromNamespaceAndPath("minecraft", "attribute"))));
    public static final RegistryObject<Attribute> JUMP_HEIGHT = attribute("jump_height", 1.0D);
    public static final RegistryObject<Attribute> FALL_RESISTANCE = attribute("fall_resistance", 0.0D);

    private static RegistryObject<Attribute> attribute(String name, double defaultValue) {
        return RegistryObject.of(ModValues.id(name), REGISTRY, () -> new Attribute("attribute.name.mineminenomi." + name, defaultValue));
    }
}
