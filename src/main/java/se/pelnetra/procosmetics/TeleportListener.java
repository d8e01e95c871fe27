/*
 * Moves or respawns a player's equipped cosmetics after a long teleport so they do not stay behind
 * at the old location. Only a change of world or a jump of at least 128 blocks counts. Each
 * cosmetic category is fetched from the user and handled on its own, and a missing category or
 * missing entity is skipped.
 */
package se.pelnetra.procosmetics;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.balloon.Balloon;
import se.pelnetra.procosmetics.cosmetic.gadget.AbstractGadget;
import se.pelnetra.procosmetics.cosmetic.miniature.AbstractMiniature;
import se.pelnetra.procosmetics.cosmetic.morph.AbstractMorph;
import se.pelnetra.procosmetics.cosmetic.mount.AbstractMount;
import se.pelnetra.procosmetics.cosmetic.pet.AbstractPet;
import se.pelnetra.procosmetics.cosmetic.status.StatusTagCosmetic;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.user.User;

public class TeleportListener implements Listener {

    /**
     * 128 * 128 = 16384, compared with distanceSquared so no square root is needed; a 100-block
     * move gives 10000 and is ignored.
     */
    private static final int teleportThresholdSquared = 128 * 128;
    private final ProCosmetics cosmetics;

    public TeleportListener(ProCosmetics cosmetics) {
        this.cosmetics = cosmetics;
    }

    @EventHandler(ignoreCancelled = true)
    public void onTeleport(PlayerTeleportEvent event) {
        Location from = event.getFrom();
        Location to = event.getTo();

        // The world check runs first because Bukkit's distanceSquared throws for locations in
        // different worlds; short-circuiting keeps that call to a single world.
        if(from.getWorld() != to.getWorld() || from.distanceSquared(to) >= teleportThresholdSquared) {
            final Player player = event.getPlayer();
            User user = cosmetics.getUserManager().getUser(player);
            if(user == null) {
                return;
            }

            // Get all equipped cosmetics and move or respawn them at the destination
            Balloon balloon = (Balloon) user.getCosmetic(CosmeticCategory.BALLOONS);
            AbstractGadget gadget = (AbstractGadget) user.getCosmetic(CosmeticCategory.GADGETS);
            AbstractMiniature miniature = (AbstractMiniature) user.getCosmetic(CosmeticCategory.MINIATURES);
            AbstractMount mount = (AbstractMount) user.getCosmetic(CosmeticCategory.MOUNTS);
            AbstractMorph morph = (AbstractMorph) user.getCosmetic(CosmeticCategory.MORPHS);
            AbstractPet pet = (AbstractPet) user.getCosmetic(CosmeticCategory.PETS);
            StatusTagCosmetic statusTagCosmetic = (StatusTagCosmetic) user.getCosmetic(CosmeticCategory.STATUSES);

            // The balloon and its leash holder are moved together so the leash link stays between
            // entities at the same spot.
            if(balloon != null && balloon.getEntity() != null && balloon.getLeashEntity() != null) {
                balloon.getEntity().teleport(to);
                balloon.getLeashEntity().teleport(to);
            }

            if(gadget != null && gadget.unequipOnTeleport()) {
                gadget.unequip(false);
            }

            if(miniature != null) {
                AbstractNMSEntity entity = miniature.getNMSEntity();
                if(entity != null) {
                    // The miniature goes to its own spawn location's coordinates placed in the
                    // destination world, not to the teleport target.
                    Location loc = miniature.getSpawnLocation();
                    loc.setWorld(to.getWorld());
                    entity.teleport(loc);
                }
            }

            if(mount != null) {
                // Mounts and pets are re-spawned at the destination instead of teleported.
                mount.spawn(to);
            }

            // The morph's entity is only moved for users who view their own morph.
            if(morph != null && user.hasSelfViewMorph()) {
                if(morph.getNmsEntity() != null) {
                    morph.getNmsEntity().teleport(to);
                }
            }

            if(pet != null) {
                pet.spawn(to);
            }

            // The armor stand carrying the status tag follows the player to the destination.
            if(statusTagCosmetic != null && statusTagCosmetic.getArmorStand() != null) {
                statusTagCosmetic.getArmorStand().teleport(to);
            }
        }
    }
}
