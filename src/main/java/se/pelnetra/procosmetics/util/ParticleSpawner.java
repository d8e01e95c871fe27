/*
 * Abstracts spawning particles and playing block step sounds at a Location, so callers need not
 * build Bukkit particle arguments; BukkitParticleSpawner is the implementation shown. Most spawn
 * methods come in pairs: a single call, plus a Repeated variant whose repeat argument caps how
 * many times that single call runs. The variants differ in how they read the three doubles: as a
 * random spread (Offset, Item), as a direction scaled by speed (Directional, Vector, Block), or
 * with fixed zero offsets.
 */
package se.pelnetra.procosmetics.util;

import org.bukkit.Location;
import org.bukkit.entity.FallingBlock;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public interface ParticleSpawner {

    void spawnParticle(ParticleType particle, Location location);

    void spawnParticleWithSpeed(ParticleType particle, Location location, double speed);

    /**
     * Speed comes before count here, so callers using positional arguments must keep that order.
     */
    void spawnParticleCountSpeed(ParticleType particle, Location location, double speed, int count);

    void spawnParticleOffset(ParticleType particle, Location location, double offsetX, double offsetY, double offsetZ);

    /**
     * In the implementation, a non-null static buffer stops every Repeated method after one spawn.
     */
    void spawnParticleOffsetRepeated(ParticleType particle, Location location, double offsetX, double offsetY, double offsetZ, int repeat);

    void spawnParticleOffsetSpeed(ParticleType particle, Location location, double offsetX, double offsetY, double offsetZ, double speed);

    void spawnParticleOffsetSpeedRepeated(ParticleType particle, Location location, double offsetX, double offsetY, double offsetZ, double speed, int repeat);

    void spawnParticleDirectional(ParticleType particle, Location location, double directionX, double directionY, double directionZ, double speed);

    void spawnParticleDirectionalRepeated(ParticleType particle, Location location, double directionX, double directionY, double directionZ, double speed, int repeat);

    void spawnParticleVector(ParticleType particle, Location location, Vector vector, double speed);

    void spawnParticleVectorRepeated(ParticleType particle, Location location, Vector vector, double speed, int repeat);

    /**
     * Colour components are ints from 0 to 255; the implementation fixes the dust size at 1.0.
     */
    void spawnDustParticle(ParticleType particle, Location location, int red, int green, int blue, double speed);

    void spawnDustParticleRepeated(ParticleType particle, Location location, int red, int green, int blue, double speed, int repeat);

    /**
     * Takes no ParticleType; noteId is passed as the first offset of a NOTE particle with count 0.
     */
    void spawnNoteParticle(Location location, double noteId);

    /**
     * The item supplies only its material, which is used to build the block data.
     */
    void spawnBlockParticle(ParticleType particle, Location location, double offsetX, double offsetY, double offsetZ, ItemStack item, double speed);

    void spawnBlockParticleRepeated(ParticleType particle, Location location, double offsetX, double offsetY, double offsetZ, ItemStack item, double speed, int repeat);

    void spawnBlockParticleVector(ParticleType particle, Location location, Vector vector, ItemStack item, double speed);

    void spawnBlockParticleVectorRepeated(ParticleType particle, Location location, Vector vector, ItemStack item, double speed, int repeat);

    /**
     * Item particles always use ITEM_CRACK, with the ItemStack as data, so no ParticleType is
     * taken.
     */
    void spawnItemParticle(Location location, double offsetX, double offsetY, double offsetZ, ItemStack item, double speed);

    void spawnItemParticleRepeated(Location location, double offsetX, double offsetY, double offsetZ, ItemStack item, double speed, int repeat);

    void spawnItemParticleVector(Location location, Vector vector, ItemStack item, double speed);

    void spawnItemParticleVectorRepeated(Location location, Vector vector, ItemStack item, double speed, int repeat);

    /**
     * Both sound methods play the step-sound effect for a material: here it comes from the item,
     * and in playFallingBlockSound from the falling block's data.
     */
    void playStepSound(Location location, ItemStack item);

    void playFallingBlockSound(Location location, FallingBlock fallingBlock);
}
