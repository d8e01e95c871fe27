package se.pelnetra.procosmetics.util;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Read access to a loaded configuration file. Missing values give null, false or 0.
 */
public class ConfigSection {

    private final ConfigurationSection section;

    public ConfigSection(ConfigurationSection section) {
        this.section = section;
    }

    public String getString(String path) {
        return section.getString(path);
    }

    public boolean getBoolean(String path) {
        return section.getBoolean(path);
    }

    public int getInt(String path) {
        return section.getInt(path);
    }

    public double getDouble(String path) {
        return section.getDouble(path);
    }

    public long getLong(String path) {
        return section.getLong(path);
    }

    public List<String> getStringList(String path) {
        return section.getStringList(path);
    }

    /**
     * @return The child keys of the section at the path, in file order (empty if there is none)
     */
    public Set<String> getKeys(String path) {
        ConfigurationSection child = section.getConfigurationSection(path);
        return child == null ? Collections.emptySet() : child.getKeys(false);
    }
}
