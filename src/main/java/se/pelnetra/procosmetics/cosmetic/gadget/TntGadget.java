/*
 * Throws primed TNT from above the player's head and replaces each of its explosions with effects.
 * The blast is cancelled, a particle and a sound play, nearby players are knocked back and
 * protected from fall damage, and up to 10 blocks from the blast list fly up as falling blocks
 * that never land. primedTnt and fallingBlocks track this gadget's own entities, so the handlers
 * ignore all others and unequip can remove whatever is still alive. Hanging entities and vehicles
 * within 10 blocks of live TNT are also kept from breaking.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityUtils;
import se.pelnetra.procosmetics.util.MinecraftVersion;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.ServerVersion;
import se.pelnetra.procosmetics.util.SoundType;

public class TntGadget extends AbstractGadget {

    /**
     * Entities this gadget spawned that are still live; each entry is removed when its entity
     * explodes or lands.
     */
    private final List<Entity> fallingBlocks = new ArrayList();
    private final List<Entity> primedTnt = new ArrayList();

    public TntGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type);

        this.setAsynchronousUpdate(true);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        Location location = this.player.getEyeLocation().add(0, 0.8, 0);
        TNTPrimed tntPrimed = this.player.getWorld().spawn(location, TNTPrimed.class);
        tntPrimed.setVelocity(this.player.getLocation().getDirection().multiply(0.8));
        // A 70 tick fuse is 3.5 seconds at the normal 20 ticks per second.
        tntPrimed.setFuseTicks(70);

        EntityUtils.markEntity(tntPrimed);

        this.primedTnt.add(tntPrimed);
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onGadgetUnequip() {
        final boolean _NPC_SPAWN_TOGGLE = NMSEntityGroup.isEnabled();
        
        if (!this.primedTnt.isEmpty()) {
            for (Entity entity : this.primedTnt) {
                entity.remove();
                
                if (!_NPC_SPAWN_TOGGLE)
                    break;
            }
            if (_NPC_SPAWN_TOGGLE)
                this.primedTnt.clear();
        }

        if (!this.fallingBlocks.isEmpty()) {
            for (Entity entity : this.fallingBlocks) {
                entity.remove();
                
                if (!_NPC_SPAWN_TOGGLE)
                    return;
            }
            this.fallingBlocks.clear();
        }
    }

    @Override
    protected boolean isEnoughSpace() {
        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        return true;
    }

    /**
     * ignoreCancelled skips events that something else has already cancelled.
     */
    @EventHandler(ignoreCancelled = true)
    public void onHangingBreak(HangingBreakEvent event) {
        this.cancelNearTnt(event.getEntity(), event);
    }

    @EventHandler(ignoreCancelled = true)
    public void onVehicleDestroy(VehicleDestroyEvent event) {
        this.cancelNearTnt(event.getVehicle(), event);
    }

    private void cancelNearTnt(Entity brokenEntity, Cancellable event) {
        final boolean _NPC_SPAWN_TOGGLE = NMSEntityGroup.isEnabled();
        
        if (!this.primedTnt.isEmpty()) {
            for (Entity entity : this.primedTnt) {
                // The world check comes first because Location.distance throws for locations in
                // different worlds. One tracked TNT within 10 blocks is enough to cancel.
                if (brokenEntity.getWorld() == entity.getWorld() && (brokenEntity.getLocation().distance(entity.getLocation()) <= 10.0 || !_NPC_SPAWN_TOGGLE)) {
                    event.setCancelled(true);
                    break;
                }
            }
        }
    }

    @EventHandler
    public void onEntityExplode(EntityExplodeEvent event) {
        final boolean _NPC_SPAWN_TOGGLE = NMSEntityGroup.isEnabled();
        
        Entity entity = event.getEntity();

        // Only TNT in primedTnt is handled. The explosion is cancelled so no blocks break, and the
        // entry is dropped.
        if (entity instanceof TNTPrimed && this.primedTnt.contains(entity)) {
            event.setCancelled(true);
            this.primedTnt.remove(entity);

            ParticleEffects.showParticle(ParticleType.EXPLOSION_HUGE, entity.getLocation());
            SoundType.ENTITY_GENERIC_EXPLODE.play(entity.getLocation(), 0.8F, 0.0F);

            Location location = entity.getLocation();
            // Players within 4 blocks, the owner not excluded, get a knockback with random
            // strengths between 1 and 3 and between 1 and 2. Those with a User also get 8 fall
            // damage protection.
            List<Player> players = RandomUtil.getNearbyPlayers(entity.getLocation(), 4.0);
            for (Player player : players) {
                RandomUtil.knockback(player, location, RandomUtil.randomBetween(1.0, 3.0), RandomUtil.randomBetween(1.0, 2.0));

                User user = this.plugin.getUserManager().getUser(player);
                
                if (user != null)
                    user.setFallDamageProtection(8);
                
                if (!_NPC_SPAWN_TOGGLE)
                    break;
            }

            // count caps falling blocks at 10, and each block in the cancelled blast list gets a
            // 30 percent chance. While NMSEntityGroup is enabled, non-solid blocks are skipped
            // before counting. A block counts even when the block above it isn't air and nothing
            // spawns, so fewer than 10 may fly.
            byte count = 0;
            for (Block block : event.blockList()) {
                if (RandomUtil.random.nextDouble() < 0.3 && count < 10) {
                    if (!block.getType().isSolid() && _NPC_SPAWN_TOGGLE)
                        continue;
                    
                    count++;

                    if (block.getLocation().add(0.0, 1.0, 0.0).getBlock().getType() == Material.AIR) {
                        FallingBlock fallingBlock;
                        if (ServerVersion.isAtLeast(MinecraftVersion.v1_13)) {
                            // Falling blocks spawn at the explosion point with the source block's
                            // data. This uses BlockData on 1.13 and later, and type plus data byte
                            // before that.
                            fallingBlock = block.getWorld().spawnFallingBlock(location, block.getBlockData());
                        } else {
                            fallingBlock = block.getWorld().spawnFallingBlock(location, block.getType(), block.getData());
                        }

                        // The velocity is the unit vector from the TNT toward the block raised 6
                        // up, so blocks fly mostly upward. For example, a block 2 east of the TNT
                        // gives (2, 6, 0), normalized to about (0.32, 0.95, 0).
                        Vector vector = block.getLocation().toVector().subtract(entity.getLocation().toVector()).add(new Vector(0.0, 6.0, 0.0));
                        double divisor = 5.0 / vector.lengthSquared();
                        vector.divide(new Vector(divisor, divisor, divisor));

                        fallingBlock.setVelocity(vector.normalize());
                        fallingBlock.setDropItem(false);
                        fallingBlock.setHurtEntities(false);
                        
                        this.fallingBlocks.add(fallingBlock);
                    }
                }
                
                if (!_NPC_SPAWN_TOGGLE)
                    break;
            }
        }
    }

    @EventHandler
    public void onEntityChangeBlock(EntityChangeBlockEvent event) {
        Entity entity = event.getEntity();
        // When a tracked falling block lands, a landing sound plays and the block stops being
        // tracked. Cancelling the event keeps it from turning into a placed block.
        if (entity instanceof FallingBlock && this.fallingBlocks.contains(entity)) {
            ParticleEffects.playFallingBlockSound(event.getBlock().getLocation(), (FallingBlock) entity);

            this.fallingBlocks.remove(entity);

            event.setCancelled(true);
        }
    }
}
