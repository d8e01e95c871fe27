package se.pelnetra.procosmetics.nms;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

/**
 * A version-specific entity: either a packet-only entity that only the players it is spawned to
 * see, or a wrapped real entity (NMSEntityManager.getNMSEntity). Attribute setters change the
 * entity only; sendMetadataPacket and sendEntityEquipmentPacket send the changes to the viewers.
 */
public abstract class AbstractNMSEntity {

    /** The Bukkit view of the entity; for a packet-only entity it is not in the world. */
    public abstract Entity getEntity();

    public abstract int getEntityId();

    public abstract Location getLocation();

    /** Spawns the entity to every player near it who has not got it and is not hidden from it. */
    public abstract void spawn();

    /** Spawns the entity to one player. */
    public abstract void spawn(Player player);

    /** Removes the entity from every viewer and stops its lifetime. */
    public abstract void despawn();

    public abstract void show(Player player);

    /** Removes the entity from this player's view and keeps it away from later spawns. */
    public abstract void hide(Player player);

    /** Sends the metadata and equipment to this player again. */
    public abstract void update(Player player);

    /** Forgets this player as a viewer, so later packets no longer reach them. */
    public abstract void untrack(Player player);

    /** Moves the entity (also to another world) and spawns it to the players near its new place. */
    public abstract void teleport(Location location);

    /** Sets the position without sending it; a wrapped entity is moved even with a passenger. */
    public abstract void setPositionRotation(Location location);

    /** Sets the position and sends it to the viewers. */
    public abstract void sendPositionRotationPacket(Location location);

    public abstract void sendMetadataPacket();

    public abstract void sendEntityEquipmentPacket();

    public abstract void sendAnimationPacket(int animation);

    /** Despawns the entity after the given number of ticks. */
    public abstract void setLifetime(int ticks);

    public abstract void setInvisible(boolean invisible);

    public abstract void setArmorStandSmall(boolean small);

    public abstract void setArmorStandArms(boolean arms);

    public abstract void setArmorStandMarker(boolean marker);

    public abstract void setSneaking(boolean sneaking);

    /** Sets the custom name and shows it. */
    public abstract void setCustomName(String name);

    public abstract void setHelmet(ItemStack item);

    public abstract void setChestplate(ItemStack item);

    public abstract void setLeggings(ItemStack item);

    public abstract void setBoots(ItemStack item);

    public abstract void setMainHand(ItemStack item);

    public abstract void setHeadPose(EulerAngle angle);

    public abstract void setEntityItemStack(ItemStack item);

    public abstract void setVelocity(Vector velocity);

    public abstract void setSlimeSize(int size);

    public abstract void setNoClip(boolean noClip);

    public abstract void setInvulnerable(boolean invulnerable);

    public abstract void removePathfinder();

    public abstract void setBatSleeping(boolean sleeping);

    public abstract boolean isCreeperPowered();

    public abstract void setCreeperIgnited(boolean ignited);

    public abstract void setCreeperPowered(boolean powered);

    public abstract void setDonkeyStanding(boolean standing);

    public abstract void setElderGuardian();

    /** Sets the guardian's beam target by entity id, 0 for none. */
    public abstract void setGuardianTarget(int entityId);

    public abstract void sendIronGolemAttackAnimationPacket();

    /** Lets this player collide with the entity again. */
    public abstract void addMorphCollision(Player player);

    /** Stops this player from colliding with the entity. */
    public abstract void removeMorphCollision(Player player);
}
