package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.Updatable;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;

/**
 * A small armor stand, only sent as packets, that walks beside its owner. It wears the head of its
 * type, the subclass sets the rest of its equipment once, and onUpdate runs every tick.
 */
public abstract class AbstractMiniature extends AbstractCosmetic<MiniatureType> implements Updatable {

    protected AbstractNMSEntity nmsEntity;

    /**
     * Counts the updates since the miniature was equipped
     */
    protected int tick;

    public AbstractMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type, CosmeticCategory.MINIATURES);
    }

    /**
     * Sets the items the miniature holds and wears, called once when it is created
     */
    protected abstract void setEntityEquipment();

    @Override
    protected void onEquip() {
        nmsEntity = plugin.getNMSEntityManager().createEntity(player.getWorld(), NMSEntityType.ARMOR_STAND);
        nmsEntity.setArmorStandSmall(true);
        nmsEntity.setArmorStandArms(true);
        nmsEntity.setHelmet(type.getHead());
        setEntityEquipment();
        nmsEntity.setPositionRotation(getSpawnLocation());
        nmsEntity.spawn();

        startTimer(plugin, 0L, 1L);
    }

    @Override
    public void run() {
        tick++;
        // Follow the player
        nmsEntity.teleport(getSpawnLocation());
        onUpdate();
    }

    @Override
    protected void onUnequip() {
        if (nmsEntity != null) {
            nmsEntity.despawn();
            nmsEntity = null;
        }
    }

    public AbstractNMSEntity getNMSEntity() {
        return nmsEntity;
    }

    /**
     * Get the place of the miniature, one block to the right of the player, facing his way
     *
     * @return A new location
     */
    public Location getSpawnLocation() {
        Location location = player.getLocation();
        double yaw = Math.toRadians(location.getYaw());
        return location.add(-Math.cos(yaw), 0, -Math.sin(yaw));
    }
}
