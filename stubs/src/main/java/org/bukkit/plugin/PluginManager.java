// Stand-in for the Bukkit API's PluginManager; the plug-in only fetches it.
package org.bukkit.plugin;

public interface PluginManager {
}
