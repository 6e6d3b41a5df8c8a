// Stand-in for the Bukkit API's Plugin, the type bStats holds the plug-in as.
package org.bukkit.plugin;

public interface Plugin {
}
