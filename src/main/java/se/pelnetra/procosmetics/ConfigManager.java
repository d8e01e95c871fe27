package se.pelnetra.procosmetics;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

import se.pelnetra.procosmetics.util.ConfigSection;

/**
 * Loads the configuration files of the data folder, each once. A file that is missing there is
 * first saved from the plugin jar.
 */
public class ConfigManager {

    private final ProCosmetics plugin;
    private final Map<String, ConfigSection> configs = new HashMap<>();

    public ConfigManager(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    /**
     * Get a configuration file
     *
     * @param name The file name without ".yml", for example "gadgets"
     * @return The file's configuration, empty if there is no such file
     */
    public ConfigSection getConfig(String name) {
        return configs.computeIfAbsent(name, key -> {
            String fileName = key + ".yml";
            File file = new File(plugin.getDataFolder(), fileName);
            if (!file.exists() && plugin.getResource(fileName) != null) {
                plugin.saveResource(fileName, false);
            }
            return new ConfigSection(YamlConfiguration.loadConfiguration(file));
        });
    }
}
