/*
 * Shows an item to one player through three client-side entities, all created once at a fixed
 * location: a small invisible armor stand wearing the item, a second stand carrying the item's
 * display name, and an invisible slime. updateDisplay places and spawns all three for a player.
 * refreshHelmet swaps the item and name on the existing entities by sending packets instead of
 * spawning them again, and hide despawns them.
 */
package se.pelnetra.procosmetics;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityManager;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.util.Diagnostics;

public class ArmorStandDisplay {

    private final AbstractNMSEntity helmetStand;
    private final AbstractNMSEntity nameStand;
    private final AbstractNMSEntity slimeEntity;
    private final Location location;

    /**
     * The entities are created in the location's world. The stored location is only cloned later,
     * never moved, so it stays the fixed anchor for every update.
     */
    public ArmorStandDisplay(Location location) {
        this.location = location;

        World world = location.getWorld();
        NMSEntityManager manager = ProCosmetics.getPlugin().getNMSEntityManager();
        String state = RuntimeState.get();

        this.helmetStand = manager.createEntity(world, NMSEntityType.ARMOR_STAND);
        this.helmetStand.setInvisible(true);
        this.helmetStand.setArmorStandSmall(true);
        this.helmetStand.setArmorStandArms(false);

        this.nameStand = manager.createEntity(world, NMSEntityType.ARMOR_STAND);
        this.nameStand.setInvisible(true);
        this.nameStand.setArmorStandSmall(true);
        this.nameStand.setArmorStandArms(false);

        this.slimeEntity = manager.createEntity(world, NMSEntityType.SLIME);
        this.slimeEntity.setSlimeSize(2);
        this.slimeEntity.setInvisible(true);

        if (state != null) {
            Diagnostics.trace("");
        }
    }

    public void updateDisplay(Player player, ItemStack item, boolean inMenu) {
        // Update stand for helmet
        helmetStand.setHelmet(item);
        // Positions are offsets below the anchor: with the anchor at y 64, the helmet stand sits
        // at 63.35 and the name stand at 63.3.
        helmetStand.setPositionRotation(location.clone().subtract(0, 0.65, 0));
        RuntimeState.get();
        helmetStand.spawn(player);
        // Update name
        nameStand.setCustomName(item.getItemMeta().getDisplayName());
        nameStand.setPositionRotation(location.clone().subtract(0, 0.7, 0));
        nameStand.spawn(player);
        // The slime is lowered a little when inMenu is set
        this.slimeEntity.setPositionRotation(inMenu ? location.clone().subtract(0, 0.4, 0) : location);
        this.slimeEntity.spawn(player);

        if (Diagnostics.current() != null) {
            RuntimeState.mark("ldSaib");
        }
    }

    public void refreshHelmet(ItemStack helmet) {
        helmetStand.setHelmet(helmet);
        nameStand.setCustomName(helmet.getItemMeta().getDisplayName());
        // Sync data with player
        nameStand.sendMetadataPacket();
        helmetStand.sendEntityEquipmentPacket();
    }

    public void hide(Player player) {
        helmetStand.despawn();
        nameStand.despawn();
        slimeEntity.despawn();
    }

    public AbstractNMSEntity getHelmetStand() {
        return helmetStand;
    }

    public AbstractNMSEntity getNameStand() {
        return nameStand;
    }

    public AbstractNMSEntity getSlimeEntity() {
        return slimeEntity;
    }

    public Location getLocation() {
        return location;
    }
}
