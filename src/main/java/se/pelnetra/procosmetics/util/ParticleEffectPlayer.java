/*
 * Adapts the plugin's own particle and sound requests to Bukkit world calls, turning each
 * ParticleType into the Bukkit Particle constant with the same name. The single-shot methods each
 * issue one World.spawnParticle or World.playEffect call, and the Repeated variants loop over
 * their single-shot counterparts. Bukkit reads the offset arguments by count: a count of 0 makes
 * them a direction scaled by speed, while a count of 1 or more makes them a random spread box
 * around the location.
 */
package se.pelnetra.procosmetics.util;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.FallingBlock;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * Every particle lookup goes through Particle.valueOf on the type's toString, so a ParticleType
 * whose name has no matching Bukkit constant throws IllegalArgumentException at spawn time rather
 * than at load.
 */
public class ParticleEffectPlayer implements ParticleSpawner {

    @Override
    public void spawnParticle(ParticleType particleType, Location location) {
        location.getWorld().spawnParticle(Particle.valueOf(particleType.toString()), location, 0);
    }

    @Override
    public void spawnParticleWithSpeed(ParticleType particleType, Location location, double speed) {
        // A count of 0 with zero offsets sends one particle with no direction, so speed only sets
        // the particle's own motion magnitude.
        location.getWorld().spawnParticle(Particle.valueOf(particleType.toString()), location, 0, 0, 0, 0, speed);
    }

    @Override
    public void spawnParticleCountSpeed(ParticleType particleType, Location location, double speed, int count) {
        // With a positive count and zero offsets, all particles start at the exact location, and
        // speed gives each a random velocity of that size.
        location.getWorld().spawnParticle(Particle.valueOf(particleType.toString()), location, count, 0, 0, 0, speed);
    }

    @Override
    public void spawnParticleOffset(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ) {
        // A count of 1 makes the offsets the spread: for example, offsetX 0.5 places the particle
        // at a random point around location.x within that range.
        location.getWorld().spawnParticle(Particle.valueOf(particleType.toString()), location, 1, offsetX, offsetY, offsetZ);
    }

    @Override
    public void spawnParticleOffsetRepeated(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ, int amount) {
        Diagnostics[] diags = BukkitParticleSpawner.getBuffer();
        // An amount of zero or less skips the loop and spawns nothing.
        for (int i = 0; i < amount; i++) {
            this.spawnParticleOffset(particleType, location, offsetX, offsetY, offsetZ);
            if (diags != null) {
                break;
            }
        }
    }

    @Override
    public void spawnParticleOffsetSpeed(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ, double speed) {
        location.getWorld().spawnParticle(Particle.valueOf(particleType.toString()), location, 1, offsetX, offsetY, offsetZ, speed);
    }

    @Override
    public void spawnParticleOffsetSpeedRepeated(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ, double speed, int amount) {
        Diagnostics[] diags = BukkitParticleSpawner.getBuffer();
        for (int i = 0; i < amount; i++) {
            this.spawnParticleOffsetSpeed(particleType, location, offsetX, offsetY, offsetZ, speed);
            if (diags != null) {
                break;
            }
        }
    }

    @Override
    public void spawnParticleDirectional(ParticleType particleType, Location location, double directionX, double directionY, double directionZ, double speed) {
        // A count of 0 turns the direction components into a velocity vector: direction (0, 1, 0)
        // with speed 0.2 moves the particle straight up at 0.2.
        location.getWorld().spawnParticle(Particle.valueOf(particleType.toString()), location, 0, directionX, directionY, directionZ, speed, null);
    }

    @Override
    public void spawnParticleDirectionalRepeated(ParticleType particleType, Location location, double directionX, double directionY, double directionZ, double speed, int amount) {
        Diagnostics[] diags = BukkitParticleSpawner.getBuffer();
        for (int i = 0; i < amount; i++) {
            this.spawnParticleDirectional(particleType, location, directionX, directionY, directionZ, speed);
            if (diags != null) {
                return;
            }
        }
    }

    @Override
    public void spawnParticleVector(ParticleType particleType, Location location, Vector direction, double speed) {
        // The Vector form unpacks the same three components, so a zero-length vector gives a
        // motionless particle.
        location.getWorld().spawnParticle(Particle.valueOf(particleType.toString()), location, 0, direction.getX(), direction.getY(), direction.getZ(), speed, null);
    }

    @Override
    public void spawnParticleVectorRepeated(ParticleType particleType, Location location, Vector direction, double speed, int amount) {
        Diagnostics[] diags = BukkitParticleSpawner.getBuffer();
        for (int i = 0; i < amount; i++) {
            this.spawnParticleVector(particleType, location, direction, speed);
            if (diags != null) {
                return;
            }
        }
    }

    @Override
    public void spawnDustParticle(ParticleType particleType, Location location, int r, int g, int b, double speed) {
        Diagnostics[] diags = BukkitParticleSpawner.getBuffer();
        // A red value of exactly 0 would fall back to the default colour, so the smallest normal float is used instead
        location.getWorld().spawnParticle(Particle.valueOf(particleType.toString()), location, 0, r == 0 ? Float.MIN_NORMAL : ((float) r) / 255.0F, ((float) g) / 255.0F, ((float) b) / 255.0F, 1);
        if (diags != null) {
            Diagnostics.report("ojDQBb");
        }
    }

    @Override
    public void spawnDustParticleRepeated(ParticleType particleType, Location location, int r, int g, int b, double speed, int amount) {
        Diagnostics[] diags = BukkitParticleSpawner.getBuffer();
        for (int i = 0; i < amount; i++) {
            this.spawnDustParticle(particleType, location, r, g, b, speed);
            if (diags != null) {
                return;
            }
        }
    }

    @Override
    public void spawnNoteParticle(Location location, double noteColor) {
        // For the note particle, a count of 0 makes offsetX the note colour, a value from 0 to 1
        // along the note palette, and the final 1 is the extra value.
        location.getWorld().spawnParticle(Particle.NOTE, location, 0, noteColor, 0, 0, 1);
    }


    @Override
    public void spawnBlockParticle(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ, ItemStack block, double speed) {
        // The block's MaterialData, taken from the ItemStack, picks the block texture. A count of
        // 0 makes the offsets a direction scaled by speed.
        location.getWorld().spawnParticle(Particle.valueOf(particleType.toString()), location, 0, offsetX, offsetY, offsetZ, speed, block.getData());
    }

    @Override
    public void spawnBlockParticleRepeated(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ, ItemStack block, double speed, int amount) {
        Diagnostics[] diags = BukkitParticleSpawner.getBuffer();
        for (int i = 0; i < amount; i++) {
            // Calls spawnParticle directly with the same arguments as spawnBlockParticle instead
            // of delegating to it, so a change to one needs copying to the other.
            location.getWorld().spawnParticle(Particle.valueOf(particleType.toString()), location, 0, offsetX, offsetY, offsetZ, speed, block.getData());
            if (diags != null) {
                break;
            }
        }
    }

    @Override
    public void spawnBlockParticleVector(ParticleType particleType, Location location, Vector offset, ItemStack block, double speed) {
        location.getWorld().spawnParticle(Particle.valueOf(particleType.toString()), location, 0, offset.getX(), offset.getY(), offset.getZ(), speed, block.getData());
    }

    @Override
    public void spawnBlockParticleVectorRepeated(ParticleType particleType, Location location, Vector offset, ItemStack block, double speed, int amount) {
        Diagnostics[] diags = BukkitParticleSpawner.getBuffer();
        for (int i = 0; i < amount; i++) {
            this.spawnBlockParticleVector(particleType, location, offset, block, speed);
            if (diags != null) {
                break;
            }
        }
    }

    @Override
    public void spawnItemParticle(Location location, double offsetX, double offsetY, double offsetZ, ItemStack item, double speed) {
        // ITEM_CRACK takes the ItemStack itself as data, and a count of 1 means the offsets spread
        // the particle randomly instead of aiming it.
        location.getWorld().spawnParticle(Particle.ITEM_CRACK, location, 1, offsetX, offsetY, offsetZ, speed, item);
    }

    @Override
    public void spawnItemParticleRepeated(Location location, double offsetX, double offsetY, double offsetZ, ItemStack item, double speed, int amount) {
        Diagnostics[] diags = BukkitParticleSpawner.getBuffer();
        for (int i = 0; i < amount; i++) {
            this.spawnItemParticle(location, offsetX, offsetY, offsetZ, item, speed);
            if (diags != null) {
                break;
            }
        }
    }

    @Override
    public void spawnItemParticleVector(Location location, Vector offset, ItemStack itemStack, double speed) {
        // Unlike spawnItemParticle, this uses a count of 0, so the Vector is a direction and speed
        // its magnitude rather than a spread.
        location.getWorld().spawnParticle(Particle.ITEM_CRACK, location, 0, offset.getX(), offset.getY(), offset.getZ(), speed, itemStack);
    }

    @Override
    public void spawnItemParticleVectorRepeated(Location location, Vector offset, ItemStack itemStack, double speed, int amount) {
        Diagnostics[] diags = BukkitParticleSpawner.getBuffer();
        for (int i = 0; i < amount; i++) {
            this.spawnItemParticleVector(location, offset, itemStack, speed);
            if (diags != null) {
                break;
            }
        }
    }

    @Override
    public void playStepSound(Location location, ItemStack item) {
        // STEP_SOUND takes a Material and plays that block's break sound and particles, so only
        // the item's type counts; amount and metadata are dropped.
        location.getWorld().playEffect(location, Effect.STEP_SOUND, item.getType());
    }

    @Override
    public void playFallingBlockSound(Location location, FallingBlock fallingBlock) {
        // Uses the falling block's own material, so the effect matches whatever block the entity
        // is carrying.
        location.getWorld().playEffect(location, Effect.STEP_SOUND, fallingBlock.getMaterial());
    }
}
