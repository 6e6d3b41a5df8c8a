// Stand-in for the player-data plug-in's API: why a level changed.
package nl.minetopiasdb.api.enums;

public enum LevelChangeReason {
    API_CHANGED
}
