/*
 * Lets the owner ride a launched ender pearl to where it lands. onInteract launches the pearl,
 * seats the player on it, stores it in thrownPearl and grants fall-damage protection. While the
 * player rides, onUpdate shows cloud particles. When the pearl hits, the player is teleported
 * there with their facing kept and given an upward push. Leaving the pearl early removes it
 * instead. Both endings spawn a firework. Every handler acts only on the entity held in
 * thrownPearl, compared by identity, and unequipping removes a pearl still in flight.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;
import org.spigotmc.event.entity.EntityDismountEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityUtils;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;

public class EnderPearlGadget extends AbstractGadget
{
    private EnderPearl thrownPearl;

    public EnderPearlGadget(ProCosmetics plugin, User owner, GadgetType type) {
        super(plugin, owner, type);
        setAsynchronousUpdate(true);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event)
    {
        // The direction is a unit vector, so the pearl leaves at speed 2 whichever way the player
        // looks.
        EnderPearl enderPearl = player.launchProjectile(EnderPearl.class,
                player
                        .getLocation()
                        .getDirection()
                        .multiply(2));
        // With no shooter, the pearl's vanilla landing does not move anyone; onProjectileHit does
        // the teleport instead.
        enderPearl.setShooter(null);
        enderPearl.setPassenger(player);
        EntityUtils.markEntity(enderPearl);

        thrownPearl = enderPearl;

        user.setFallDamageProtection(15);
    }

    @Override
    public void onUpdate()
    {
        Entity pearl = player.getVehicle();
        // The identity check keeps particles to this gadget's pearl, so riding any other vehicle
        // shows nothing.
        if (pearl != null && pearl == thrownPearl)
        {
            ParticleEffects.showParticleRepeated(ParticleType.CLOUD,
                    player.getLocation(),0.0, 1);
        }
    }

    @Override
    public void onGadgetUnequip()
    {
        // thrownPearl is already null once the pearl has hit, so a pearl that has landed is not
        // removed twice.
        if (thrownPearl != null)
        {
            thrownPearl.remove();
            thrownPearl = null;
        }
    }

    @Override
    protected boolean isEnoughSpace()
    {
        return true;
    }

    @Override
    public boolean unequipOnTeleport()
    {
        return false;
    }

    @EventHandler
    public void onProjectileHit(ProjectileHitEvent event)
    {
        // Teleport owner to the pearl when it hits
        Entity entity = event.getEntity();

        if (!(entity instanceof EnderPearl))
        {
            return;
        }

        // Ignores pearls this gadget did not launch, including other players' pearls.
        if (entity != thrownPearl)
        {
            return;
        }

        spawnFirework(entity.getLocation());

        Location location = entity.getLocation();

        Block block = location.getBlock();
        if (block.getType().isSolid())
        {
            location.subtract(0, location.getY() - location.getY(), 0);
        }

        // If the block above is solid, move one block down
        Block above = block.getRelative(BlockFace.UP);
        if (above.getType().isSolid())
        {
            location.subtract(0, 1, 0);
        }

        // Copying pitch and yaw keeps the player looking the same way after the teleport.
        Location playerLocation = player.getLocation();
        location.setPitch(playerLocation.getPitch());
        location.setYaw(playerLocation.getYaw());
        // Cleared before teleporting, so a dismount caused by the teleport no longer matches
        // thrownPearl in onEntityDismount and does not spawn a second firework.
        thrownPearl = null;
        player.teleport(location);
        // Add a bit of Y velocity
        plugin.getServer().getScheduler().runTask(
                plugin, () -> player.setVelocity(
                        player.getVelocity().add(
                                new Vector(0, 0.8, 0))));
    }

    @EventHandler
    public void onEntityDismount(EntityDismountEvent event)
    {
        Entity vehicle = event.getDismounted();
        // Matches only the pearl this gadget launched, so dismounting any other vehicle is left
        // alone.
        if (vehicle == thrownPearl)
        {
            spawnFirework(event.getEntity().getLocation());
            vehicle.remove();
        }
    }

    @EventHandler
    public void onHangingBreak(HangingBreakEvent event)
    {
        // Prevent this if the hanging is close to the projectile
        if (thrownPearl == null)
        {
            return;
        }

        Entity hanging = event.getEntity();
        // Check if the world matches the pearl world
        if (thrownPearl.getWorld() != hanging.getWorld())
        {
            return;
        }
        // Check if the location is close enough before cancelling
        Location pearlLocation = thrownPearl.getLocation();
        // The squared distance is compared with 4 (2²): a hanging 1.5 blocks away gives 2.25 and
        // is kept, while one 2.5 blocks away gives 6.25 and may break.
        Location hangingLocation = hanging.getLocation();
        // Only cancels if the hanging is within 2 blocks of the pearl
        if (pearlLocation.distanceSquared(hangingLocation) <= 4)
        {
            event.setCancelled(true);
        }
    }

    /**
     * Used both for a landing and for an early dismount. It builds a large purple ball that fades
     * to aqua and marks the firework the same way as the pearl.
     */
    private void spawnFirework(Location location)
    {
        // Spawn firework
        FireworkEffect effect = FireworkEffect.builder().trail(true)
                .flicker(false).withColor(Color.PURPLE).withFade(Color.AQUA)
                .with(FireworkEffect.Type.BALL_LARGE).build();
        Firework firework = location.getWorld().spawn(location, Firework.class);
        FireworkMeta fireworkMeta = firework.getFireworkMeta();
        fireworkMeta.addEffect(effect);
        firework.setFireworkMeta(fireworkMeta);
        EntityUtils.markEntity(firework);
        // Detonate on the next tick
        plugin.getServer().getScheduler().runTask(plugin, firework::detonate);
    }
}
