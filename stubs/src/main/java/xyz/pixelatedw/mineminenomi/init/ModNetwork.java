// Stand-in for Mine Mine no Mi (its network; messages sent to each player are recorded), written from mmcuriosplus's callers; not the host's code.
package xyz.pixelatedw.mineminenomi.init;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;

public class ModNetwork {
    public static final Map<Player, List<Object>> SENT = new WeakHashMap<>();

    public static synchronized void sendTo(Object message, Player player) {
        SENT.computeIfAbsent(player, key -> new ArrayList<>()).add(message);
    }
}
