/*
 * Gives the owner a white, saddled, tame horse that leaves a pink and purple wool block trail. On
 * servers newer than 1.8 it also spawns one invisible armor stand wearing a blaze rod, and
 * onUpdate sends that stand's position every update. While the player rides and moves, onUpdate
 * draws eight stacked dust colors. Every tenth tick it adds firework sparks, and the counter wraps
 * after 360. onUnequip despawns the stand and resets the field to null.
 */
package se.pelnetra.procosmetics.cosmetic.mount;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.StateHolder;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.DustColors;
import se.pelnetra.procosmetics.util.MinecraftVersion;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.ServerVersion;

public class RainbowHorseMount extends AbstractMount {
    /**
     * Evaluated once at class load. It is 1.1 on versions newer than 1.12 and 0.8 otherwise, and
     * is passed as the first RandomUtil.offset argument for the blaze rod stand.
     */
    private static final double ARMOR_OFFSET = ServerVersion.isNewerThan(MinecraftVersion.v1_12) ? 1.1D : 0.8D;
    /**
     * Drawn top to bottom in this order. Red is at +1.4 and each following color is 0.08 lower, so
     * purple, the eighth, ends at 1.4 - 7*0.08 = 0.84.
     */
    private static final List<Color> RAINBOW_COLORS = Collections.unmodifiableList(Arrays.asList(
            Color.RED, Color.ORANGE, Color.YELLOW, Color.LIME, Color.GREEN, Color.AQUA, Color.BLUE, Color.PURPLE));
    /**
     * Shared unmodifiable list that getTrailBlocks returns to every caller.
     */
    private static final List<ItemStack> TRAIL_BLOCKS = Collections.unmodifiableList(
            Arrays.asList(DustColors.PINK_WOOL.toItemStack(), DustColors.PURPLE_WOOL.toItemStack()));

    private int tick;
    /**
     * Null on 1.8 servers, before the first equip and after onUnequip. onUpdate and onUnequip
     * check for null before using it.
     */
    private AbstractNMSEntity armorStand;

    public RainbowHorseMount(ProCosmetics plugin, User owner, MountType type) {
        super(plugin, owner, type);
    }

    @Override
    public void onMountEquip() {
        Horse horse = (Horse) entity;

        if (ServerVersion.isExactly(MinecraftVersion.v1_8)) {
            horse.setVariant(Horse.Variant.HORSE);
        }

        horse.setColor(Horse.Color.WHITE);
        horse.setStyle(Horse.Style.WHITE);
        horse.setJumpStrength(1.0D);
        horse.setMaxHealth(1.0D);
        horse.setAdult();
        horse.setTamed(true);

        HorseInventory inventory = horse.getInventory();
        inventory.setSaddle(new ItemStack(Material.SADDLE));

        if (ServerVersion.isNewerThan(MinecraftVersion.v1_8)) {
            // Despawns a stand left from an earlier equip before the field is overwritten;
            // otherwise the old entity would remain with no reference.
            if (armorStand != null) {
                armorStand.despawn();
            }

            armorStand = plugin.getNMSEntityManager().createEntity(entity.getWorld(), NMSEntityType.ARMOR_STAND);
            armorStand.setInvisible(true);
            armorStand.setArmorStandArms(false);
            armorStand.setArmorStandMarker(false);
            armorStand.setHelmet(new ItemStack(Material.BLAZE_ROD));
            armorStand.setPositionRotation(entity.getLocation());
            armorStand.spawn();
        }
    }

    @Override
    public void onUpdate() {
        String[] state = StateHolder.getState();

        // Adjust to be under horse
        Location entityLocation = entity.getLocation().subtract(0, 0.2D, 0);
        // The quarter-turned yaw stays on entityLocation, so both the stand position and the
        // rainbow position are offset from this rotated location.
        entityLocation.setYaw(entityLocation.getYaw() + 90);

        // Move the blaze rod along with the horse
        if (armorStand != null) {
            // The packet is sent on every update, with no check on whether the horse has moved.
            armorStand.sendPositionRotationPacket(RandomUtil.offset(entityLocation, ARMOR_OFFSET, 0.28D));
        }

        effects:
        {
            // Only display when moving while riding the horse
            if (user.isMoving() && player.getVehicle() == entity) {
                // Colored dust particles stacked into a rainbow
                Location particleLoc = RandomUtil.offset(entityLocation, -1D, 0);
                particleLoc.add(0, 1.4D, 0);

                for (Color rainbowColor : RAINBOW_COLORS) {
                    ParticleEffects.showDustParticleRepeated(ParticleType.REDSTONE, particleLoc,
                            rainbowColor.getRed(), rainbowColor.getGreen(), rainbowColor.getBlue(), 0D, 2);
                    particleLoc.setY(particleLoc.getY() - 0.08D);

                    if (state == null) {
                        break effects;
                    }
                }
            }

            // Show firework sparks
            if (tick % 10 == 0) {
                // Uses a fresh horse location raised 1.0, not the lowered and rotated
                // entityLocation.
                Location sparkLoc = entity.getLocation().add(0, 1.0D, 0);

                ParticleEffects.showParticleAreaRepeated(ParticleType.FIREWORKS_SPARK, sparkLoc,
                        1.0D, 1.5D, 1.0D, 0, 5);
            }
        }

        // Add to tick
        tick++;

        // "Wrap"
        if (tick > 360) {
            // The counter runs 0..360. Ticks 360 and 0 are both multiples of 10, so sparks appear
            // on two updates in a row around the wrap.
            tick = 0;
        }
    }

    @Override
    protected void onUnequip() {
        // Setting the field to null after despawning lets a later onUnequip or onMountEquip skip
        // the already removed stand.
        super.onUnequip();
        if (armorStand != null) {
            armorStand.despawn();
            armorStand = null;
        }
    }

    @Nonnull
    @Override
    public List<ItemStack> getTrailBlocks() {
        // Returns the same unmodifiable list each time, so callers cannot change the trail blocks.
        return TRAIL_BLOCKS;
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
        // true, paired with the non-empty getTrailBlocks list.
        return true;
    }
}
