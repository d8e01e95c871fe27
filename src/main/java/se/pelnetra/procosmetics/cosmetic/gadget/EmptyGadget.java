/*
 * A gadget with no behaviour: interacting, ticking and unequipping do nothing, the space check
 * always passes, and the gadget stays equipped when its owner teleports.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class EmptyGadget extends AbstractGadget
{
    public EmptyGadget(ProCosmetics plugin, User user, GadgetType type)
    {
        super(plugin, user, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event)
    {

    }

    @Override
    public void onUpdate()
    {

    }

    @Override
    protected void onGadgetUnequip()
    {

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
}
