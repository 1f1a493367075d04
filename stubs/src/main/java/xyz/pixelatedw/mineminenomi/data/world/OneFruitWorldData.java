// Stand-in for Mine Mine no Mi (which devil fruits exist in the world and who has them), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.data.world;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

public class OneFruitWorldData {
    private static final OneFruitWorldData INSTANCE = new OneFruitWorldData();
    public final Map<AkumaNoMiItem, Owner> owners = new LinkedHashMap<>();

    public static OneFruitWorldData get() {
        return INSTANCE;
    }

    public boolean isFruitAvailable(AkumaNoMiItem fruit) {
        return !owners.containsKey(fruit);
    }

    public void inventoryOneFruit(AkumaNoMiItem fruit, Player player, String reason) {
        owners.put(fruit, new Owner(player.m_20148_(), reason));
    }

    public record Owner(UUID player, String reason) {
    }
}
