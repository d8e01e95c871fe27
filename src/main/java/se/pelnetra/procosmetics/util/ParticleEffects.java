/*
 * A static facade over particle and sound display. Each method forwards its arguments unchanged to
 * one shared spawner and keeps no other state. The methods differ only in what they pass on: a
 * plain particle, a count and speed, an area offset with repeats, RGB dust, item or block data, a
 * direction vector, a note value, or a block sound.
 */
package se.pelnetra.procosmetics.util;

import org.bukkit.Location;
import org.bukkit.entity.FallingBlock;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * Shows the cosmetic particles through the server's particle API.
 */
public class ParticleEffects {

    /**
     * Created once when the class loads and shared by every call; no method checks its arguments
     * before forwarding here.
     */
    private static final ParticleSpawner spawner = new BukkitParticleSpawner();

    public static void showParticle(ParticleType particle, Location location) {
        spawner.spawnParticle(particle, location);
    }

    public static void showParticleRepeated(ParticleType particle, Location location, double speed, int count) {
        // Speed comes before count here, matching the spawner's parameter order.
        spawner.spawnParticleCountSpeed(particle, location, speed, count);
    }

    public static void showParticleAreaRepeated(ParticleType particle, Location location, double offsetX, double offsetY, double offsetZ, double speed, int repeat) {
        spawner.spawnParticleOffsetSpeedRepeated(particle, location, offsetX, offsetY, offsetZ, speed, repeat);
    }

    public static void showDustParticleRepeated(ParticleType particle, Location location, int red, int green, int blue, double speed, int repeat) {
        // The Repeated variant adds a repeat count; the colour values pass through unchanged.
        spawner.spawnDustParticleRepeated(particle, location, red, green, blue, speed, repeat);
    }

    public static void showDustParticle(ParticleType particle, Location location, int red, int green, int blue, double speed) {
        spawner.spawnDustParticle(particle, location, red, green, blue, speed);
    }

    public static void showItemParticleRepeated(ParticleType particle, Location location, double offsetX, double offsetY, double offsetZ, ItemStack item, double speed, int repeat) {
        // Forwards to spawnBlockParticleRepeated, so the item is handed over as block data.
        spawner.spawnBlockParticleRepeated(particle, location, offsetX, offsetY, offsetZ, item, speed, repeat);
    }

    public static void showFallingItemRepeated(Location location, double offsetX, double offsetY, double offsetZ, ItemStack item, double speed, int repeat) {
        // Takes no ParticleType; the spawner's item method chooses the particle itself.
        spawner.spawnItemParticleRepeated(location, offsetX, offsetY, offsetZ, item, speed, repeat);
    }

    public static void showParticleVector(ParticleType particle, Location location, Vector vector, double speed) {
        spawner.spawnParticleVector(particle, location, vector, speed);
    }

    public static void showParticleVectorRepeated(ParticleType particle, Location location, Vector vector, double speed, int repeat) {
        spawner.spawnParticleVectorRepeated(particle, location, vector, speed, repeat);
    }

    public static void showFlyingItem(Location location, Vector vector, ItemStack item, double speed) {
        spawner.spawnItemParticleVector(location, vector, item, speed);
    }

    public static void showParticleLine(ParticleType particle, Location location, double directionX, double directionY, double directionZ, double speed) {
        // The direction is passed as three separate components rather than a Vector.
        spawner.spawnParticleDirectional(particle, location, directionX, directionY, directionZ, speed);
    }

    public static void showNoteParticle(Location location, double note) {
        spawner.spawnNoteParticle(location, note);
    }

    public static void playStepSound(Location location, ItemStack item) {
        // Plays a sound rather than particles, using the item to pick the block sound.
        spawner.playStepSound(location, item);
    }

    public static void playFallingBlockSound(Location location, FallingBlock fallingBlock) {
        spawner.playFallingBlockSound(location, fallingBlock);
    }
}
