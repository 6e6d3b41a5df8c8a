// Stand-in for the Bukkit API's YamlConfiguration: a YAML file read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                Map<String, Object> values = new Yaml().load(reader);
                if (values != null) {
                    config.values.putAll(values);
                }
            } catch (IOException e) {
                // Bukkit logs a failed read and returns an empty configuration, whereas this stub
                // throws.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public YamlConfigurationOptions options() {
        return options;
    }

    public void save(File file) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>(options.copyDefaults ? defaults : Map.of());
        out.putAll(values);
        String header = options.header == null ? "" : "# " + options.header.replace("\n", "\n# ") + "\n\n";
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), header + new Yaml().dump(out));
    }
}
