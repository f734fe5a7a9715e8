// Stand-in for Minecraft 1.20.1 PlayerManager (class_3324): the server's players by UUID.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class class_3324 {
    private final Map<UUID, class_3222> players = new HashMap<>();

    public void add(class_3222 player) {
        players.put(player.method_5667(), player);
    }

    public class_3222 method_14602(UUID uuid) {
        return players.get(uuid);
    }
}
