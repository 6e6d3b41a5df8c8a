// Stand-in for one player's data in the player-data plug-in's API; playtime counts from the first join.
package nl.minetopiasdb.api.playerdata;

import java.util.UUID;

import nl.minetopiasdb.api.enums.LevelChangeReason;

import org.bukkit.Bukkit;

public class PlayerData {
    static final String NEW_PREFIX = "Burger";
    private final Fitness fitness = new Fitness();
    private String prefix = NEW_PREFIX;
    private int level;
    private long playingSince;

    PlayerData(UUID uuid) {
        reset();
        playingSince = Bukkit.getOfflinePlayer(uuid).getFirstPlayed();
    }

    /** Puts back a new player's level, fitness and playtime; the prefix is PrefixManager's. */
    public void reset() {
        level = 1;
        fitness.setTotalFitness(20);
        playingSince = System.currentTimeMillis();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level, LevelChangeReason reason) {
        this.level = level;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public Fitness getFitness() {
        return fitness;
    }

    private long playedSeconds() {
        return (System.currentTimeMillis() - playingSince) / 1000;
    }

    public long getTimeDays() {
        return playedSeconds() / 86400;
    }

    public long getTimeHours() {
        return playedSeconds() / 3600 % 24;
    }

    public long getTimeMinutes() {
        return playedSeconds() / 60 % 60;
    }

    public long getTimeSeconds() {
        return playedSeconds() % 60;
    }

    public static class Fitness {
        private int totalFitness;

        public int getTotalFitness() {
            return totalFitness;
        }

        public void setTotalFitness(int totalFitness) {
            this.totalFitness = totalFitness;
        }
    }
}
