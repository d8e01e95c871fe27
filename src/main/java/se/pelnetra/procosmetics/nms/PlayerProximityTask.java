/*
 * Tracks which online players are within 24 blocks of one owner and tells subclasses when each one
 * comes into or leaves range. Each run first drops watchers who have gone offline. It then walks
 * the players in the owner's world, adding newcomers in range through onPlayerNear and calling
 * onPlayerHidden, with the owner's current helmet, for every player out of range. Subclasses
 * supply the callbacks, and refreshWatchers replays onPlayerNear for everyone already watched.
 */
package se.pelnetra.procosmetics.nms;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.util.Diagnostics;

public abstract class PlayerProximityTask extends Diagnostics {

    protected static final ProCosmetics plugin = ProCosmetics.getPlugin();

    protected UUID ownerId;
    protected int entityId;
    /**
     * Ids of players currently in range. The copy-on-write list lets run remove entries while it
     * iterates without a ConcurrentModificationException.
     */
    protected CopyOnWriteArrayList<UUID> watchers = new CopyOnWriteArrayList<>();

    protected Object equipmentPacket;
    protected Object slotPacket;

    public PlayerProximityTask(Player player, boolean autoStart) {
        this.ownerId = player.getUniqueId();
        this.entityId = player.getEntityId();

        // When autoStart is false, no timer is started here.
        if(autoStart) {
            startTimer(plugin, 2, 60);
        }
    }

    @Override
    public void run() {
        Player owner = plugin.getServer().getPlayer(this.ownerId);

        // Iteration walks a snapshot of the list, so removing the current uuid inside the loop is
        // allowed.
        for(UUID uuid : watchers) {
            Player target = plugin.getServer().getPlayer(uuid);

            if(target == null || !target.isOnline()) {
                watchers.remove(uuid);
            }
        }

        //Return if owner is offline.
        if(owner == null)
            return;

        World world = owner.getWorld();
        Location location = owner.getLocation();

        ItemStack helmet = owner.getInventory().getHelmet();

        // Only players in the owner's world are visited, so a watcher who changes world stays
        // listed until they go offline. The owner is included too, at distance zero.
        for (Player player : world.getPlayers()) {
            UUID targetId = player.getUniqueId();

            // 24 * 24 = 576 is compared against the squared distance, giving a 24-block radius
            // without a square root.
            if(player.isValid() && player.getLocation().distanceSquared(location) <= 24 * 24) {
                // onPlayerNear fires once per entry into range, not on every run.
                if(!watchers.contains(targetId)) {
                    watchers.add(targetId);
                    onPlayerNear(player);
                }
            }
            else {
                // Called on every run for each out-of-range player in the world, whether or not
                // they were a watcher.
                onPlayerHidden(player, helmet);
                watchers.remove(player.getUniqueId());
            }
        }
    }

    /**
     * Sends onPlayerNear again to every current watcher without changing the list.
     */
    public void refreshWatchers() {
        for(UUID uuid : watchers) {
            Player target = plugin.getServer().getPlayer(uuid);

            onPlayerNear(target);
        }
    }

    public abstract void onPlayerNear(Player target);

    public abstract void onPlayerHidden(Player target, ItemStack helmet);

    public abstract void onHelmetChanged(ItemStack helmet);

}
