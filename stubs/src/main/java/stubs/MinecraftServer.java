// Stand-in for the Minecraft server: enables the plug-in whose plugin.yml is on the class path and reads
// console lines: a command or alias of the plug-in, "join NAME" or "quit NAME" for a player
// joining or leaving, or "stop".
package stubs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class MinecraftServer {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %3$s: %5$s%n");
        console(start(), new BufferedReader(new InputStreamReader(System.in)));
        System.exit(0);
    }

    public static JavaPlugin start() throws Exception {
        Map<String, Object> description = new Yaml().load(MinecraftServer.class.getResourceAsStream("/plugin.yml"));
        // A real server loads the plug-in from its jar through its own class loader, whereas here
        // the main class comes from the class path.
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.setEnabled(true);
        return plugin;
    }

    public static void console(JavaPlugin plugin, BufferedReader in) throws Exception {
        CommandSender console = System.out::println;
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            String[] words = line.trim().split(" +");
            PluginCommand command = plugin.getCommand(words[0]);
            if (words[0].equals("join") && words.length == 2) {
                Bukkit.join(words[1]);
            } else if (words[0].equals("quit") && words.length == 2) {
                Bukkit.quit(words[1]);
            } else if (command != null) {
                command.execute(console, words[0], Arrays.copyOfRange(words, 1, words.length));
            } else {
                System.out.println("Unknown command");
            }
        }
        plugin.setEnabled(false);
    }
}
