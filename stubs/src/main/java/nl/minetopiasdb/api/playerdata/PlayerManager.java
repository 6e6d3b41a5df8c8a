// Stand-in for the player-data plug-in's API: each player's data, kept in memory per UUID;
// getPlayer finds online players only.
package nl.minetopiasdb.api.playerdata;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;

public class PlayerManager {
    private static final Map<UUID, PlayerData> players = new ConcurrentHashMap<>();

    public static PlayerData getPlayer(UUID uuid) {
        return Bukkit.getOfflinePlayer(uuid).isOnline() ? getOfflinePlayer(uuid) : null;
    }

    public static PlayerData getOfflinePlayer(UUID uuid) {
        return players.computeIfAbsent(uuid, PlayerData::new);
    }
}
