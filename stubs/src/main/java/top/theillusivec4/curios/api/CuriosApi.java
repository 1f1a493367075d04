// Stand-in for Curios (entry point to an entity's curios), written from mmcuriosplus's callers; not the host's code.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;

import top.theillusivec4.curios.api.type.capability.CuriosInventory;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class CuriosApi {
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        return CuriosInventory.slotsFor(entity).isEmpty() ? LazyOptional.empty() : LazyOptional.of(() -> CuriosInventory.of(entity));
    }
}
