// Stand-in for the Bukkit API's Bukkit class, for an offline-mode server: it knows the players that joined and who is online.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class Bukkit {
    private static final Map<UUID, OfflinePlayer> players = new ConcurrentHashMap<>();
    private static final Set<UUID> online = ConcurrentHashMap.newKeySet();

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return getOfflinePlayer(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        return players.getOrDefault(uuid, new Player(uuid, null, 0));
    }

    /**
     * Bukkit has no join or quit methods, because players join through the server itself; here the
     * console and tests call them.
     */
    public static void join(String name) {
        UUID uuid = getOfflinePlayer(name).getUniqueId();
        players.putIfAbsent(uuid, new Player(uuid, name, System.currentTimeMillis()));
        online.add(uuid);
    }

    public static void quit(String name) {
        online.remove(getOfflinePlayer(name).getUniqueId());
    }

    private record Player(UUID getUniqueId, String getName, long getFirstPlayed) implements OfflinePlayer {
        public boolean hasPlayedBefore() {
            return getFirstPlayed > 0;
        }

        public boolean isOnline() {
            return online.contains(getUniqueId);
        }
    }
}
