// Stand-in for Minecraft (weighted loot pool entry and its builder), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.IntFunction;

public abstract class LootPoolEntryContainer {
    private final int weight;

    protected LootPoolEntryContainer(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    public static class Builder {
        private final IntFunction<LootPoolEntryContainer> factory;
        private int weight = 1;

        public Builder(IntFunction<LootPoolEntryContainer> factory) {
            this.factory = factory;
        }

        public Builder m_79707_(int weight) {
            this.weight = weight;
            return this;
        }

        public LootPoolEntryContainer build() {
            return factory.apply(weight);
        }
    }
}
