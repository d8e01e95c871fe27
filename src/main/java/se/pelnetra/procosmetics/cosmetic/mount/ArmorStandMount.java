/*
 * Runs a mount made from a small invisible armor stand that carries its owner and flies where the
 * owner looks, and lets other players climb on as a chain of extra seat stands. The riders list
 * holds one link per stand: the owner's stand first, then each added seat in the order players
 * joined. Right-clicking any part of the chain adds a stand behind the last one. Each update
 * steers the first stand and pulls every later stand to one block from the stand ahead. Dismount
 * and quit events remove single seats, while leaving the main stand ends the whole mount.
 */
package se.pelnetra.procosmetics.cosmetic.mount;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.spigotmc.event.entity.EntityDismountEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.PlayerMessenger;
import se.pelnetra.procosmetics.CategoryMenu;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.DustColors;
import se.pelnetra.procosmetics.util.EntityUtils;
import se.pelnetra.procosmetics.util.MinecraftVersion;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.ServerVersion;
import se.pelnetra.procosmetics.util.SoundType;

public class ArmorStandMount extends AbstractMount {

    /**
     * Copy-on-write, so onUpdate and removeAllRiders loop over a snapshot while event handlers add
     * or remove links, without a ConcurrentModificationException.
     */
    private final List<RiderLink> riders = new CopyOnWriteArrayList<>();
    /**
     * Counts updates from 0 to 360: it is bumped after each pass and reset to 0 once it goes past
     * 360.
     */
    private int tickCounter;
    /**
     * Placed between the cosmetic name and the rider count in the message sent to riders.
     */
    private final static String label;

    // Decodes the label in place, one character per pass
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int key = 21;
        int state;
        if (length <= 1) {
            state = 0;
        } else {
            state = 1;
        }
        while (true) {
            if (state == 0) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 123;
                        break;
                    case 1:
                        mask = 98;
                        break;
                    case 2:
                        mask = 69;
                        break;
                    case 3:
                        mask = 126;
                        break;
                    case 4:
                        mask = 20;
                        break;
                    case 5:
                        mask = 23;
                        break;
                    default:
                        mask = 125;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
                state = 1;
                continue;
            }
            if (length <= index) {
                label = new String(chars).intern();
                break;
            }
            state = 0;
        }
    }

    public ArmorStandMount(ProCosmetics cosmetics, User owner, MountType type) {
        super(cosmetics, owner, type);
    }

    @Override
    public void onMountEquip() {
        nmsEntity.setNoClip(true);
        ArmorStand stand = (ArmorStand) entity;
        stand.setSmall(true);
        stand.setHelmet(new ItemStack(Material.DIAMOND_BLOCK));
        EntityUtils.prepareArmorStand(stand);

        nmsEntity.setInvisible(true);
        entity.setPassenger(player);

        // The owner's stand becomes link 0, which onUpdate treats as the lead and seatPlayer
        // measures from; removeAllRiders therefore deletes this stand too.
        riders.add(new RiderLink(nmsEntity, player));
    }

    @Override
    public void onUpdate() {
        String[] tags = CategoryMenu.getTags();
        if (entity == null || !entity.isValid()) {
            return;
        }

        Location frontLoc = null;
        // The look direction is a unit vector, so scaling it by 0.3 moves the mount 0.3 blocks per
        // tick toward where the owner looks, vertical part included.
        Vector playerMot = player.getLocation().getDirection().multiply(0.3);
        Location entLoc = entity.getLocation().add(0, 0.7, 0);

        // If the block 0.7 above the stand is solid, the mount is dropped and the owner is put 0.3
        // blocks back against the look direction.
        if (entLoc.getBlock().getType().isSolid()) {
            user.fullyUnequipCosmetic(category, false);
            player.teleport(entLoc.subtract(playerMot));
            return;
        }

        entity.setVelocity(playerMot);

        for (RiderLink link : riders) {
            AbstractNMSEntity stand = link.getNmsEntity();
            Player rider = link.getPlayer();
            // This location is read before the stand moves, and frontLoc is later set from it, so
            // the next stand chases where this one stood at the start of the update.
            Location standLoc = stand.getEntity().getLocation();
            if (tags == null)
                return;

            // Example: with the stand ahead at (0,0,0) and this one at (3,0,4), the unit direction
            // is (0.6,0,0.8), so the stand moves to (0.6,0,0.8), one block away on the side it was
            // already on.
            if (frontLoc != null) {
                // Each stand follows the one in front of it
                Location followLoc = frontLoc.clone().add(directionBetween(frontLoc, standLoc));

                followLoc.setPitch(standLoc.getPitch());
                followLoc.setYaw(standLoc.getYaw());
                // Setting the direction last overrides the yaw and pitch copied just above, so
                // each trailing stand faces the same way as the one ahead.
                followLoc.setDirection(frontLoc.getDirection());
                stand.setPositionRotation(followLoc);

                if (tags == null) {
                    standLoc.setDirection(rider.getLocation().getDirection());
                    stand.setPositionRotation(standLoc);
                }
            } else {
                // The lead stand only turns to match its rider's look; it moves because of the
                // velocity set before the loop.
                standLoc.setDirection(rider.getLocation().getDirection());
                stand.setPositionRotation(standLoc);
            }

            frontLoc = standLoc;
            // This fires every 20 updates, and also at both 360 and the 0 that follows it. The
            // count it sends includes the owner's link.
            if (tickCounter % 20 == 0 && rider.isOnline())
                PlayerMessenger.send(rider,
                        getCosmeticType().getName() + label + riders.size());

            if (tags == null)
                break;
        }

        if (++tickCounter > 360)
            tickCounter = 0;
    }

    @Override
    public void onUnequip() {
        // This is set before the stands are removed, so it already applies when the owner drops
        // off the vanished mount.
        user.setFallDamageProtection(10);
        removeAllRiders();
        super.onUnequip();
    }

    @EventHandler
    public void onInteractAtEntity(PlayerInteractAtEntityEvent event) {
        Entity clicked = event.getRightClicked();
        if (!(clicked instanceof Player) && !(clicked instanceof ArmorStand))
            return;

        Player clicker = event.getPlayer();

        // Players who are already riding something, or who are sneaking, are ignored, so a seated
        // rider who clicks a neighbour gets no second seat.
        if (clicker.isInsideVehicle() || clicker.isSneaking())
            return;

        // The clicker is seated when they hit the owner, the main stand, a seat stand or a seated
        // player.
        if (clicked == player
                || clicked == entity
                || riders.stream()
                .anyMatch(link -> link.getNmsEntity().getEntity() == clicked
                        || link.getPlayer() == clicked))
            seatPlayer(clicker);
    }

    @Override
    @EventHandler
    public void onEvent(EntityDismountEvent event) {
        Entity dismounted = event.getDismounted();
        // Leaving the main stand unequips the whole mount. Any other dismount goes to the per-seat
        // cleanup, which ignores stands this mount does not own.
        if (dismounted == entity)
            unequip(false);
        else
            removeRiderOnDismount(event.getEntity(), dismounted);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // A quitting player is treated as dismounting their current vehicle; a null vehicle fails
        // the ArmorStand check and is ignored.
        removeRiderOnDismount(player, player.getVehicle());
    }

    public static Vector directionBetween(Location from, Location to) {
        return unitDirection(from.toVector(), to.toVector());
    }

    /**
     * Returns the unit vector from one point toward the other; to is cloned, so the caller's
     * vector is left unchanged.
     */
    public static Vector unitDirection(Vector from, Vector to) {
        return to.clone().subtract(from).normalize();
    }

    /**
     * The parameter is the clicking player, while this.player is the mount's owner.
     */
    private void seatPlayer(Player player) {
        Location seatLoc = this.player.getLocation();
        String[] tags = CategoryMenu.getTags();

        // With only the owner's link, the seat goes one horizontal look-step behind the owner.
        // With two links, it goes the same step behind the last stand. With three or more, it goes
        // one block past the last stand along the line from the stand before it.
        int index = riders.size();
        if (index > 1)
            seatLoc = riders.get(index - 1)
                    .getNmsEntity()
                    .getEntity()
                    .getLocation();

        // setY(0) zeroes the vertical part without rescaling, so the step shrinks as the owner
        // looks up or down; looking 60 degrees up gives a 0.5-block step.
        if (riders.size() > 2) {
            seatLoc.add(directionBetween(riders.get(index - 2).getNmsEntity().getEntity().getLocation()
                    , riders.get(index - 1).getNmsEntity().getEntity().getLocation()));
            if (tags == null)
                seatLoc.subtract(this.player.getLocation().getDirection().setY(0));
        } else seatLoc.subtract(this.player.getLocation().getDirection().setY(0));

        ArmorStand armorStand;
        // On 1.8 the stand is set up after it spawns. Elsewhere the spawn consumer sets it up
        // before it is added to the world.
        if (ServerVersion.isExactly(MinecraftVersion.v1_8)) {
            armorStand = entity.getWorld().spawn(seatLoc, ArmorStand.class);
            armorStand.setVisible(false);
            armorStand.setGravity(false);
            armorStand.setSmall(true);
            armorStand.setHelmet(DustColors.getHelmetItem());
            EntityUtils.prepareArmorStand(armorStand);
        } else {
            armorStand = entity.getWorld().spawn(seatLoc, ArmorStand.class,
                    stand -> {
                stand.setVisible(false);
                stand.setGravity(false);
                stand.setSmall(true);
                stand.setHelmet(DustColors.getHelmetItem());
                EntityUtils.prepareArmorStand(stand);
            });
        }

        armorStand.teleport(seatLoc);
        SoundType.ENTITY_HORSE_SADDLE.play(seatLoc, 0.5f, 1);
        armorStand.setPassenger(player);
        AbstractNMSEntity nms = plugin.getNMSEntityManager().getNMSEntity(armorStand);
        nms.setNoClip(true);

        // The new link goes at the end, so this stand becomes the one the next seat is placed
        // behind.
        riders.add(new RiderLink(nms, player));
    }

    private void removeRiderOnDismount(Entity entity, Entity dismounted) {
        // Ignores non-players, vehicles that are not armor stands, and the owner, whose stand
        // onEvent handles.
        if (!(entity instanceof Player) || !(dismounted instanceof ArmorStand)
                || entity == player) {
            return;
        }

        Optional<RiderLink> riderOpt = riders.stream()
                .filter(link -> link.getNmsEntity().getEntity() == dismounted)
                .findAny();
        // The link is removed first so later updates stop moving the stand; then anyone still on
        // it is ejected and the entity is deleted.
        if (riderOpt.isPresent()) {
            riders.remove(riderOpt.get());
            dismounted.eject();
            dismounted.remove();
        }
    }

    /**
     * Shows a cloud puff at each stand, deletes every stand (including the owner's stand at link
     * 0), then empties the list.
     */
    public void removeAllRiders() {
        String[] tags = CategoryMenu.getTags();
        for (RiderLink link : riders) {
            Location location = link.getNmsEntity().getLocation();
            if (tags == null)
                return;
            if (location != null)
                ParticleEffects.showParticleRepeated(ParticleType.CLOUD, link.getNmsEntity().getLocation(), 0, 3);
            link.getNmsEntity().getEntity().remove();
            if (tags == null)
                break;
        }
        riders.clear();
    }

    @Override
    public boolean hasCustomMovement() {
        return false;
    }

    @Override
    public boolean hasPlayerTracker() {
        return false;
    }

    @Override
    public boolean hasBlockTrail() {
        return false;
    }
}
