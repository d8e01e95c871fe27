/*
 * Lets the owner ride another player by right-clicking them while holding the gadget item. That
 * click spawns a small invisible armor stand on the target and seats the owner on it. The
 * armorStand field holds the ride's state. It is set when a ride starts, and it is removed and
 * cleared when the owner dismounts, when the ridden player left-clicks, or on unequip. The
 * left-click path throws the owner off two ticks later, in the direction the ridden player is
 * facing.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.spigotmc.event.entity.EntityDismountEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityUtils;

public class RideGadget extends AbstractGadget {

    // Invisible seat placed on the ridden player; the owner sits on it
    private ArmorStand armorStand;


    public RideGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {

    }

    @Override
    public void onUpdate() {

    }

    @Override
    protected void onGadgetUnequip() {
        // Clearing the field after removal means a second unequip, or a later event handler, finds
        // no seat and does nothing.
        if (armorStand != null) {
            armorStand.remove();
            armorStand = null;
        }
    }

    @Override
    protected boolean isEnoughSpace() {
        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        return false;
    }

    @Override
    protected boolean canInteract(PlayerInteractEvent event) {
        // Cancels the plain click and reports false; rides start from onRightClickEntity instead.
        event.setCancelled(true);
        return false;
    }

    @EventHandler
    public void onLeftClick(PlayerInteractEvent event) {
        Action action = event.getAction();
        if (action != Action.LEFT_CLICK_AIR && action != Action.LEFT_CLICK_BLOCK) {
            return;
        }
        if (armorStand == null) {
            return;
        }
        // The clicking player is the ridden one, so only the player carrying the seat can throw
        // the owner off.
        Player ridden = event.getPlayer();
        Entity seat = ridden.getPassenger();
        if (seat == null || seat != armorStand) {
            return;
        }
        Entity rider = seat.getPassenger();
        if (rider == null || rider != this.player) {
            return;
        }
        this.player.eject();
        // Nulling the seat stops onDismount and onUnequip from handling it again.
        this.armorStand.remove();
        this.armorStand = null;
        // Launch the owner off shortly after dismounting
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            // The launch runs two ticks later, so the owner may have logged off meanwhile.
            if (this.player.isOnline()) {
                // Direction times two; for example, a facing of (0, 0, 1) gives a velocity of (0,
                // 0, 2).
                this.player.setVelocity(ridden.getLocation().getDirection().multiply(2.0));
                user.setFallDamageProtection(8);
            }
        }, 2L);
    }

    @EventHandler
    public void onDismount(EntityDismountEvent event) {
        Entity entity = event.getEntity();
        Entity dismounted = event.getDismounted();
        // Reacts only when this gadget's owner leaves this gadget's own seat.
        if (entity != player || armorStand == null || dismounted != armorStand) {
            return;
        }
        armorStand.remove();
        armorStand = null;
    }

    @EventHandler
    public void onRightClickEntity(PlayerInteractEntityEvent event) {
        boolean isDisabled = NMSEntityGroup.isDisabled();
        Player player = event.getPlayer();
        if (player != this.player) {
            return;
        }
        PlayerInventory inventory = this.player.getInventory();
        ItemStack itemStack = inventory.getItem(inventory.getHeldItemSlot());
        // The held item must match the gadget's item, so right-clicks made with anything else are
        // ignored.
        if (itemStack == null || !itemStack.isSimilar(getItemStack())) {
            return;
        }
        Entity entity = event.getRightClicked();
        if (entity instanceof Player) {
            // A ride starts only when the target carries nothing and getCooldown returns -1.
            if (entity.getPassenger() != null || user.getCooldown(type) != -1) {
                return;
            }
            armorStand = this.player.getWorld().spawn(entity.getLocation(), ArmorStand.class);
            armorStand.setVisible(false);
            EntityUtils.prepareArmorStand(armorStand);
            plugin.getNMSEntityManager().getNMSEntity(armorStand).setInvulnerable(true);
            armorStand.setSmall(true);
            // Stacking order is target, then seat, then owner.
            entity.setPassenger(armorStand);
            armorStand.setPassenger(this.player);
            performInteraction(null);
            if (!isDisabled) {
                return;
            }
        }
        // Right-clicking a pig while holding the item is cancelled.
        if (entity instanceof Pig) {
            event.setCancelled(true);
        }
    }
}
