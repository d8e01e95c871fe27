/*
 * Parses the server's Bukkit version once, when the class loads, into a MinecraftVersion constant,
 * then compares other constants against it by their declaration order.
 */
package se.pelnetra.procosmetics.util;

import org.bukkit.Bukkit;

/**
 * The Minecraft version of the server, read from its version string (e.g. "1.16.5-R0.1-SNAPSHOT").
 */
public class ServerVersion {

    private static final MinecraftVersion version;

    static {
        // "1.16.5-R0.1-SNAPSHOT" becomes "1.16.5", then the parts 1, 16 and 5, so the version is
        // v1_16; the patch number is dropped, and a version with no matching constant makes
        // valueOf throw while the class loads.
        String[] parts = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
        version = MinecraftVersion.valueOf("v" + parts[0] + "_" + parts[1]);
    }

    public static boolean isOlderThan(MinecraftVersion other) {
        return version.compareTo(other) < 0;
    }

    public static boolean isAtLeast(MinecraftVersion other) {
        return version.compareTo(other) >= 0;
    }

    public static boolean isExactly(MinecraftVersion other) {
        return version == other;
    }

    public static boolean isNewerThan(MinecraftVersion other) {
        return version.compareTo(other) > 0;
    }
}
