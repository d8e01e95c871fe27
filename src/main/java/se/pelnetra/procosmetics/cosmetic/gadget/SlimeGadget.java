package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityUtils;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;

/**
 * Spawns a slime two blocks ahead of the player that bounces away from nearby players and off
 * walls, and is removed after the gadget type's duration.
 */
public class SlimeGadget extends AbstractGadget
{
    private Slime slime;

    private Vector lastVelocity = new Vector();
    private int bounceCooldown;

    public SlimeGadget(ProCosmetics plugin, User owner, GadgetType type) {
        super(plugin, owner, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event)
    {
        // Only one slime per gadget; using it again replaces the previous one.
        if (slime != null)
        {
            slime.remove();
        }

        Location location = player.getLocation();
        // With pitch zeroed, the two-block offset stays horizontal, so looking down does not put
        // the spawn point in the ground.
        location.setPitch(0f);
        location.add(location.getDirection().multiply(2.0));

        Slime slime = (Slime) player.getWorld().spawnEntity(location, EntityType.SLIME);
        EntityUtils.markEntity(slime);
        slime.setRemoveWhenFarAway(false);
        slime.setSize(2);
        slime.setInvulnerable(true);

        // Without a pathfinder the slime moves only by the velocities set in onUpdate.
        plugin.getNMSEntityManager().getNMSEntity(slime).removePathfinder();

        // Cleared so the first wall check does not reflect the previous slime's motion.
        lastVelocity.setX(0).setY(0).setZ(0);

        this.slime = slime;

        // Only this slime is removed: not one that replaced it, nor one already removed.
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            if (this.slime == slime) onGadgetUnequip();
        }, type.getDurationInTicks());
    }

    @Override
    protected void onGadgetUnequip()
    {
        if (slime != null)
        {
            slime.remove();
            slime = null;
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
        return true;
    }

    @Override
    public void onUpdate()
    {
        boolean disabled = NMSEntityGroup.isDisabled();
        if (slime == null)
        {
            return;
        }

        // Reduce cooldown; while it runs, nearby players are only checked when disabled
        boolean checkNearby = true;
        if (bounceCooldown > 0)
        {
            bounceCooldown--;
            checkNearby = disabled;
        }

        // If a player is near, bounce
        if (checkNearby)
        {
            Location location = slime.getLocation();
            Player nearby = RandomUtil.getNearestPlayer(player, location, 1.3);
            if (nearby != null)
            {
                Location toNearby = nearby.getLocation(location);
                // Push in the direction the player is facing
                toNearby.setPitch(0f);
                // Horizontal speed is 1.5 along the flattened direction, and Y is then set to 0.5.
                Vector velocity = toNearby.getDirection().multiply(1.5);
                velocity.setY(0.5); // Bounce powers
                lastVelocity = velocity;
                slime.setVelocity(velocity);

                SoundType.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR.play(slime.getLocation(toNearby), 0.5f, 1.5f);

                // For eight updates after a bounce, nearby players are not checked unless disabled
                // is true.
                bounceCooldown = 8; // Cooldown time
                return;
            }
        }

        // Otherwise, handle keeping the slime bouncing

        boolean playSound = false;
        Vector velocity = slime.getVelocity();
        // Check if it's hit a wall
        if (velocity.getX() == 0)
        {
            // New X velocity is last velocity, times negative 0.8
            // A zero X is read as a wall hit; for example, last X 0.5 becomes -0.4.
            velocity.setX(-lastVelocity.getX() * 0.8);
            // Only play sound for strong enough bounces
            if (Math.abs(lastVelocity.getX()) > 0.3)
            {
                playSound = true;
                if (disabled && Math.abs(lastVelocity.getX() - velocity.getX()) < 0.1)
                {
                    velocity.setX(lastVelocity.getX() * 0.98);
                }
            }
        }
        else
        {
            // Apply friction when the velocity barely changed
            if (Math.abs(lastVelocity.getX() - velocity.getX()) < 0.1)
            {
                // New X velocity is last velocity, times friction constant
                // For example, 0.5 becomes 0.49, so sliding slowly decays.
                velocity.setX(lastVelocity.getX() * 0.98);
            }
        }

        // Repeat for Z axis
        if (velocity.getZ() == 0)
        {
            velocity.setZ(-lastVelocity.getZ() * 0.8);

            if (Math.abs(lastVelocity.getZ()) > 0.3)
            {
                playSound = true;
                if (disabled && Math.abs(lastVelocity.getZ() - velocity.getZ()) < 0.1)
                {
                    velocity.setZ(lastVelocity.getZ() * 0.98);
                }
            }
        }
        else
        {
            if (Math.abs(lastVelocity.getZ() - velocity.getZ()) < 0.1)
            {
                velocity.setZ(lastVelocity.getZ() * 0.98);
            }
        }

        // Velocity is pushed only when all three components are nonzero, so a zero on any axis
        // leaves the slime's own motion.
        if (velocity.getX() != 0 &&
                velocity.getY() != 0 &&
                velocity.getZ() != 0)
        {
            slime.setVelocity(velocity);
        }

        // Stored even when not applied, so the next update compares against these values.
        lastVelocity = velocity;

        if (playSound)
        {
            SoundType.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR.play(slime.getLocation(), 0.5f, 1.5f);
        }
    }
}
