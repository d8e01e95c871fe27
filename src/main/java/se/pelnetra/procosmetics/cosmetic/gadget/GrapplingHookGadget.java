package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

/**
 * A fishing rod that pulls the player toward the hook when reeled in; the cooldown starts at the
 * cast.
 */
public class GrapplingHookGadget extends AbstractGadget
{
    /**
     * Per-axis scale applied after normalising, so the upward pull is weaker than the horizontal
     * pull.
     */
    private static final Vector pullVelocity = new Vector(2.5, 1.5, 2.5);

    private boolean hookCast;

    public GrapplingHookGadget(ProCosmetics plugin, User owner, GadgetType type) {
        super(plugin, owner, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {}

    @Override
    public void onUpdate() {}

    @Override
    protected void onGadgetUnequip() {}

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

    @Override
    protected boolean canInteract(PlayerInteractEvent event)
    {
        // While on cooldown, don't allow the player to use the fishing rod
        if (user.getCooldown(type) != -1)
        {
            // Has cooldown, check if hooked
            if (!hookCast)
            {
                // Hasn't cast, but is on cooldown, prevent the fishing rod
                event.setCancelled(true);
            }
        }
        // Always false: use is started from onPlayerFish via performInteraction, not by the normal
        // interact path.
        return false;
    }

    @EventHandler
    public void onPlayerFish(PlayerFishEvent event)
    {
        if (event.getPlayer() != player)
        {
            return;
        }

        // Only react while the gadget slot is held
        if (player.getInventory().getHeldItemSlot() != GADGET_SLOT)
        {
            return;
        }

        // These states leave the hook in the water without pulling.
        if (event.getState() == PlayerFishEvent.State.BITE ||
                event.getState() == PlayerFishEvent.State.FAILED_ATTEMPT)
        {
            return;
        }

        // If FISHING, hook was cast
        if (event.getState() == PlayerFishEvent.State.FISHING)
        {
            // Start the cooldown when the hook is cast
            performInteraction(null);
            hookCast = true;
            return;
        }

        // Otherwise, pull the player towards the hook
        Entity hook = event.getHook();
        // Calculate vector from player to hook
        Vector vector = hook.getLocation().toVector()
                .subtract(player.getLocation().toVector());
        // Manipulate vector a bit
        vector.multiply(1.3).setY(vector.getY() + 0.5).normalize().multiply(pullVelocity);
        // For example, a straight-up unit vector (0, 1, 0) becomes (0, 1.5, 0).
        player.setVelocity(vector);

        // 8 ticks to avoid fall damage
        user.setFallDamageProtection(8);

        // Cleared so that a rod use during the cooldown is cancelled again until the next cast.
        hookCast = false;

        // Remove hook
        hook.remove();
        // Cancel event
        event.setCancelled(true);
    }
}
