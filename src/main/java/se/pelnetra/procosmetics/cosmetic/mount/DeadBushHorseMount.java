/*
 * Gives the owner a saddled, tame brown horse with two invisible armor stands that wear dead
 * bushes as helmets. onMountEquip spawns the stands, onUpdate moves them beside the horse and
 * draws particles, and onUnequip despawns them. onUpdate reads list entries 0 and 1, so it expects
 * onMountEquip to have run first. A tick counter drives the timed snow-shovel bursts and wraps
 * after 360. The flags report a player tracker but no custom movement and no block trail.
 */
package se.pelnetra.procosmetics.cosmetic.mount;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Horse;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.StateHolder;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntities;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;
import se.pelnetra.procosmetics.util.MinecraftVersion;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.ServerVersion;

public class DeadBushHorseMount extends AbstractMount {

    /**
     * Half the gap between the two stands. Stand 0 sits at -0.15 and stand 1 at +0.15.
     */
    private static final double ARMOR_SPACING = 0.15D;

    /**
     * Armor stands owned by this mount. onMountEquip fills the list and onUnequip empties it;
     * onUpdate needs both entries present.
     */
    private final List<AbstractNMSEntity> armorStands;
    /**
     * Update counter kept in 0..360 by the wrap at the end of onUpdate.
     */
    private int tick;

    public DeadBushHorseMount(ProCosmetics plugin, User owner, MountType type) {
        super(plugin, owner, type);
        this.armorStands = new ArrayList<>();
    }

    @Override
    public void onMountEquip() {
        Horse horse = (Horse) entity;
        String[] state = StateHolder.getState();

        horse.setColor(Horse.Color.BROWN);
        horse.setStyle(Horse.Style.NONE);
        horse.setJumpStrength(1.0D);
        horse.setMaxHealth(1.0D);
        horse.setAdult();
        horse.setTamed(true);

        HorseInventory inventory = horse.getInventory();
        inventory.setSaddle(new ItemStack(Material.SADDLE));

        if (ServerVersion.isExactly(MinecraftVersion.v1_8)) {
            horse.setVariant(Horse.Variant.HORSE);
        }

        // Re-equipping despawns any stands left from an earlier equip, so old entities do not stay
        // in the world or build up in the list.
        if (!armorStands.isEmpty()) {
            armorStands.forEach(NMSEntities::despawn);
            armorStands.clear();
        }

        World world = entity.getWorld();
        // One helmet ItemStack is shared by both stands.
        ItemStack helmet = new ItemStack(Material.DEAD_BUSH);
        Location entityLocation = entity.getLocation();

        for (int i = 0; i < 2; i++) {
            // Create armor stand
            AbstractNMSEntity armorStand = plugin.getNMSEntityManager().createEntity(world, NMSEntityType.ARMOR_STAND);

            // Set properties
            armorStand.setInvisible(true);
            armorStand.setArmorStandArms(false);
            armorStand.setArmorStandMarker(false);
            armorStand.setHelmet(helmet);
            armorStand.setPositionRotation(entityLocation);
            // The head pose mirrors the two bushes. i=0 gives (0, -1, 1) and i=1 gives (0, 1, -1)
            // radians, so they tilt in opposite directions.
            armorStand.setHeadPose(new EulerAngle(0, -1 + (2 * i), 1 + (-2 * i)));

            // Spawn armor stand
            armorStand.spawn();

            // Add to list
            armorStands.add(armorStand);

            if (state == null) {
                Diagnostics.record("HNV9Xb");
                break;
            }
        }
    }

    @Override
    public void onUpdate() {
        String[] state = StateHolder.getState();

        // Get entity's location
        Location entityLocation = entity.getLocation();

        // Update the location of armor stands
        for (int i = 0; i < 2; i++) {
            // Get armor stand
            AbstractNMSEntity armorStand = armorStands.get(i);

            // Calculate offset
            Location offsetLocation = RandomUtil.offset(entityLocation, -ARMOR_SPACING + (i * 2) * ARMOR_SPACING, 0.95);

            // Get armor stand's location
            Location armorStandLocation = armorStand.getLocation();

            if (state == null) {
                break;
            }

            if (armorStandLocation != offsetLocation) {
                // Force teleport
                armorStand.sendPositionRotationPacket(offsetLocation);
            }
        }

        // Add offset
        if (state != null) {
            // This mutates entityLocation in place. The dust particle is offset from this raised
            // point, and the later subtract works from it too, giving a net +1.0 for the snow
            // burst.
            entityLocation.add(0, 1.45D, 0);
        }

        // Red star-like particles
        ParticleEffects.showDustParticle(ParticleType.REDSTONE, RandomUtil.offset(entityLocation, 0, 1.35D),
                255, 0, 0, 0D);

        // Play certain effects on some ticks
        if (tick % 5 == 0) {
            // Lowers by 0.45 from the +1.45 raise, so the snow area is centred 1.0 above the
            // horse's location.
            entityLocation.subtract(0, 0.45, 0);
            // Shovel snow / "leaves"
            ParticleEffects.showParticleAreaRepeated(ParticleType.SNOW_SHOVEL, entityLocation,
                    1D, 1.2D, 1D, 0D, 6);
        }

        // Add to tick
        tick++;

        // "Wrap"
        if (tick > 360) {
            // Counting runs 0..360 and then resets. Because 360 and 0 are both multiples of 5, the
            // update at 360 and the next one at 0 both show a snow burst, back to back.
            tick = 0;
        }
    }

    @Override
    protected void onUnequip() {
        // Base teardown runs first, then the stands are despawned and the list is cleared so a
        // later equip starts empty.
        super.onUnequip();
        if (!armorStands.isEmpty()) {
            armorStands.forEach(NMSEntities::despawn);
            armorStands.clear();
        }
    }

    @Override
    public boolean hasCustomMovement() {
        return false;
    }

    @Override
    public boolean hasPlayerTracker() {
        return true;
    }

    @Override
    public boolean hasBlockTrail() {
        return false;
    }
}
