// Stand-in for Mine Mine no Mi (a gun and the ammo items it fires), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.items.weapons;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ModGunItem extends Item {
    private final List<Supplier<? extends Item>> ammo;

    @SafeVarargs
    public ModGunItem(Supplier<? extends Item>... ammo) {
        super(new Item.Properties().m_41487_(1));
        this.ammo = List.of(ammo);
    }

    public Predicate<ItemStack> m_6437_() {
        return stack -> ammo.stream().anyMatch(item -> stack.m_150930_(item.get()));
    }
}
