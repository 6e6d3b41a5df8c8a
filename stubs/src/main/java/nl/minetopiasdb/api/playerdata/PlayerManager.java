// Stand-in for the player-data plug-in's API: each player's data, kept in memory per UUID.
package nl.minetopiasdb.api.playerdata;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerManager {
    private static final Map<UUID, PlayerData> players = new ConcurrentHashMap<>();

    public static PlayerData getPlayer(UUID uuid) {
        return players.computeIfAbsent(uuid, PlayerData::new);
    }

    public static PlayerData getOfflinePlayer(UUID uuid) {
        return getPlayer(uuid);
    }
}
