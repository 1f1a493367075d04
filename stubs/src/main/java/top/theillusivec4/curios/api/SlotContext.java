// Stand-in for Curios (where a worn curio sits), written from mmcuriosplus's callers; not the host's code.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

public record SlotContext(String identifier, LivingEntity entity, int index) {
}
