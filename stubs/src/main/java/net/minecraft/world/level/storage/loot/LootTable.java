// Stand-in for Minecraft (loot table with Forge's named pools), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    public LootPool getPool(String name) {
        for (LootPool pool : pools) {
            if (name.equals(pool.getName())) {
                return pool;
            }
        }
        return null;
    }

    public void addPool(LootPool pool) {
        if (pool.getName() != null && getPool(pool.getName()) != null) {
            throw new IllegalStateException("Duplicate loot pool " + pool.getName());
        }
        pools.add(pool);
    }

    public List<LootPool> getPools() {
        return Collections.unmodifiableList(pools);
    }
}
