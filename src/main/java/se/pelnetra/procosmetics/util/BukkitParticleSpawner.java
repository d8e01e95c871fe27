/*
 * Converts the plugin's ParticleType values into Bukkit Particle constants by name and spawns them
 * in the location's world, implementing ParticleSpawner. Each single-shot method makes one
 * World.spawnParticle or playEffect call. Each Repeated variant loops over the matching single
 * spawn up to repeat times. Every Repeated loop reads the shared static buffer once on entry and
 * stops after its first spawn when that buffer is non-null; spawnDustParticle is the only instance
 * method that assigns it.
 */
package se.pelnetra.procosmetics.util;

import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.FallingBlock;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class BukkitParticleSpawner implements ParticleSpawner {

    /**
     * Static, so it is shared by every instance; it starts null, and once it is non-null every
     * Repeated method spawns at most once per call.
     */
    private static Diagnostics[] buffer;

    static {
        // At class load the field is still null, so this branch is skipped and the buffer stays
        // null until setBuffer or spawnDustParticle assigns it.
        Diagnostics[] buffer = getBuffer();
        if (buffer != null) {
            setBuffer(new Diagnostics[5]);
        }
    }

    @Override
    public void spawnParticle(ParticleType particle, Location location) {
        // The ParticleType's toString must equal a Bukkit Particle constant name, or valueOf
        // throws IllegalArgumentException; the same holds for every valueOf call in this class.
        location.getWorld().spawnParticle(Particle.valueOf(particle.toString()), location, 0);
    }

    @Override
    public void spawnParticleWithSpeed(ParticleType particle, Location location, double speed) {
        // Count 0 makes the offsets a direction scaled by speed; here that direction is all zeros.
        location.getWorld().spawnParticle(Particle.valueOf(particle.toString()), location, 0, 0.0D, 0.0D, 0.0D, speed);
    }

    @Override
    public void spawnParticleCountSpeed(ParticleType particle, Location location, double speed, int count) {
        // Speed comes before count in the signature, but count is passed to Bukkit first. With a
        // positive count, the zero offsets give no random spread around the location.
        location.getWorld().spawnParticle(Particle.valueOf(particle.toString()), location, count, 0.0D, 0.0D, 0.0D, speed);
    }

    @Override
    public void spawnParticleOffset(ParticleType particle, Location location, double offsetX, double offsetY, double offsetZ) {
        // Count 1 makes the offsets a random spread around the location rather than a direction,
        // and no speed is passed.
        location.getWorld().spawnParticle(Particle.valueOf(particle.toString()), location, 1, offsetX, offsetY, offsetZ);
    }

    @Override
    public void spawnParticleOffsetRepeated(ParticleType particle, Location location, double offsetX, double offsetY, double offsetZ, int repeat) {
        // The buffer is read once before the loop. Example: with repeat 3 and a null buffer, this
        // spawns three times; with a non-null buffer it spawns once; with repeat 0 or less it
        // spawns nothing.
        Diagnostics[] buffer = getBuffer();
        for (int i = 0; i < repeat; i++) {
            spawnParticleOffset(particle, location, offsetX, offsetY, offsetZ);
            if (buffer != null)
                break;
        }
    }

    @Override
    public void spawnParticleOffsetSpeed(ParticleType particle, Location location, double offsetX, double offsetY, double offsetZ, double speed) {
        location.getWorld().spawnParticle(Particle.valueOf(particle.toString()), location, 1, offsetX, offsetY, offsetZ, speed);
    }

    @Override
    public void spawnParticleOffsetSpeedRepeated(ParticleType particle, Location location, double offsetX, double offsetY, double offsetZ, double speed, int repeat) {
        // Follows the same read-once-then-loop rule as spawnParticleOffsetRepeated.
        Diagnostics[] buffer = getBuffer();
        for (int i = 0; i < repeat; i++) {
            spawnParticleOffsetSpeed(particle, location, offsetX, offsetY, offsetZ, speed);
            if (buffer != null)
                break;
        }
    }

    @Override
    public void spawnParticleDirectional(ParticleType particle, Location location, double directionX, double directionY, double directionZ, double speed) {
        // Count 0 turns the three components into the particle's direction, scaled by speed; the
        // explicit null fills the data argument, so no particle data is attached.
        location.getWorld().spawnParticle(Particle.valueOf(particle.toString()), location, 0, directionX, directionY, directionZ, speed, null);
    }

    @Override
    public void spawnParticleDirectionalRepeated(ParticleType particle, Location location, double directionX, double directionY, double directionZ, double speed, int repeat) {
        Diagnostics[] buffer = getBuffer();
        for (int i = 0; i < repeat; i++) {
            spawnParticleDirectional(particle, location, directionX, directionY, directionZ, speed);
            if (buffer != null)
                break;
        }
    }

    @Override
    public void spawnParticleVector(ParticleType particle, Location location, Vector vector, double speed) {
        // Same as spawnParticleDirectional, with the components read from the vector.
        location.getWorld().spawnParticle(Particle.valueOf(particle.toString()), location, 0, vector.getX(), vector.getY(), vector.getZ(), speed, null);
    }

    @Override
    public void spawnParticleVectorRepeated(ParticleType particle, Location location, Vector vector, double speed, int repeat) {
        Diagnostics[] buffer = getBuffer();
        for (int i = 0; i < repeat; i++) {
            spawnParticleVector(particle, location, vector, speed);
            if (buffer != null)
                break;
        }
    }

    @Override
    public void spawnDustParticle(ParticleType particle, Location location, int red, int green, int blue, double speed) {
        Diagnostics[] buffer = getBuffer();
        // Color.fromRGB throws IllegalArgumentException for any component outside 0 to 255; the
        // dust size is fixed at 1.0.
        Particle.DustOptions dust = new Particle.DustOptions(Color.fromRGB(red, green, blue), 1.0F);
        location.getWorld().spawnParticle(Particle.valueOf(particle.toString()), location, 0, 0.0D, 0.0D, 0.0D, speed, dust);
        // After the spawn, a non-null Diagnostics.current() replaces the static buffer with a new
        // five-element array, so later Repeated calls on any instance stop after one spawn.
        if (Diagnostics.current() != null)
            setBuffer(new Diagnostics[5]);
    }

    @Override
    public void spawnDustParticleRepeated(ParticleType particle, Location location, int red, int green, int blue, double speed, int repeat) {
        // The buffer is captured before the loop, so if the first spawnDustParticle call sets it,
        // this call still runs all repeat iterations; only later calls see the new value.
        Diagnostics[] buffer = getBuffer();
        for (int i = 0; i < repeat; i++) {
            spawnDustParticle(particle, location, red, green, blue, speed);
            if (buffer != null)
                break;
        }
    }

    @Override
    public void spawnNoteParticle(Location location, double noteId) {
        // With count 0, noteId in the X offset is read by the client as the note's colour value
        // rather than as a spread.
        location.getWorld().spawnParticle(Particle.NOTE, location, 0, noteId, 0.0D, 0.0D);
    }

    @Override
    public void spawnBlockParticle(ParticleType particle, Location location, double offsetX, double offsetY, double offsetZ, ItemStack item, double speed) {
        // Block data is built from the item's material on every call; count 0 makes the offsets a
        // direction scaled by speed.
        location.getWorld().spawnParticle(Particle.valueOf(particle.toString()), location, 0, offsetX, offsetY, offsetZ, speed, item.getType().createBlockData());
    }

    @Override
    public void spawnBlockParticleRepeated(ParticleType particle, Location location, double offsetX, double offsetY, double offsetZ, ItemStack item, double speed, int repeat) {
        Diagnostics[] buffer = getBuffer();
        for (int i = 0; i < repeat; i++) {
            // Spawns inline instead of calling spawnBlockParticle, but with the same arguments, so
            // each iteration has the same effect; block data is rebuilt on every pass.
            location.getWorld().spawnParticle(Particle.valueOf(particle.toString()), location, 0, offsetX, offsetY, offsetZ, speed, item.getType().createBlockData());
            if (buffer != null)
                break;
        }
    }

    @Override
    public void spawnBlockParticleVector(ParticleType particle, Location location, Vector vector, ItemStack item, double speed) {
        location.getWorld().spawnParticle(Particle.valueOf(particle.toString()), location, 0, vector.getX(), vector.getY(), vector.getZ(), speed, item.getType().createBlockData());
    }

    @Override
    public void spawnBlockParticleVectorRepeated(ParticleType particle, Location location, Vector vector, ItemStack item, double speed, int repeat) {
        Diagnostics[] buffer = getBuffer();
        for (int i = 0; i < repeat; i++) {
            spawnBlockParticleVector(particle, location, vector, item, speed);
            if (buffer != null)
                break;
        }
    }

    @Override
    public void spawnItemParticle(Location location, double offsetX, double offsetY, double offsetZ, ItemStack item, double speed) {
        // ITEM_CRACK takes the ItemStack itself as its data; count 1 makes the offsets a random
        // spread.
        location.getWorld().spawnParticle(Particle.ITEM_CRACK, location, 1, offsetX, offsetY, offsetZ, speed, item);
    }

    @Override
    public void spawnItemParticleRepeated(Location location, double offsetX, double offsetY, double offsetZ, ItemStack item, double speed, int repeat) {
        Diagnostics[] buffer = getBuffer();
        for (int i = 0; i < repeat; i++) {
            spawnItemParticle(location, offsetX, offsetY, offsetZ, item, speed);
            if (buffer != null)
                break;
        }
    }

    @Override
    public void spawnItemParticleVector(Location location, Vector vector, ItemStack item, double speed) {
        // Count 0 makes the vector a direction, unlike the spread used by spawnItemParticle.
        location.getWorld().spawnParticle(Particle.ITEM_CRACK, location, 0, vector.getX(), vector.getY(), vector.getZ(), speed, item);
    }

    @Override
    public void spawnItemParticleVectorRepeated(Location location, Vector vector, ItemStack item, double speed, int repeat) {
        Diagnostics[] buffer = getBuffer();
        for (int i = 0; i < repeat; i++) {
            spawnItemParticleVector(location, vector, item, speed);
            if (buffer != null)
                break;
        }
    }

    @Override
    public void playStepSound(Location location, ItemStack item) {
        // STEP_SOUND takes a Material as its data, here the item's type.
        location.getWorld().playEffect(location, Effect.STEP_SOUND, item.getType());
    }

    @Override
    public void playFallingBlockSound(Location location, FallingBlock fallingBlock) {
        location.getWorld().playEffect(location, Effect.STEP_SOUND, fallingBlock.getBlockData().getMaterial());
    }

    /**
     * Public and static, so any caller can change how every Repeated method behaves on all
     * instances.
     */
    public static void setBuffer(Diagnostics[] buffer) {
        BukkitParticleSpawner.buffer = buffer;
    }

    public static Diagnostics[] getBuffer() {
        return buffer;
    }
}
