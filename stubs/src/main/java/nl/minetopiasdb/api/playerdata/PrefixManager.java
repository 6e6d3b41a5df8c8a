// Stand-in for the player-data plug-in's API: puts a player's prefix back to a new player's.
package nl.minetopiasdb.api.playerdata;

import java.util.UUID;

public class PrefixManager {
    private static final PrefixManager instance = new PrefixManager();

    public static PrefixManager getInstance() {
        return instance;
    }

    public void reset(UUID uuid) {
        PlayerManager.getOfflinePlayer(uuid).setPrefix(PlayerData.NEW_PREFIX);
    }
}
