/*
 * Sets up a saddled, tamed, adult skeleton horse mount with jump strength 1.2 and max health 1.0.
 * Every tenth update it shows flame and lava particles one block above the horse, and when
 * TOSS_ITEMS is on it throws a bone item with a random velocity and a lifetime of 30. It supplies
 * orange and yellow terracotta as trail blocks and reports that it uses a player tracker and a
 * block trail.
 */
package se.pelnetra.procosmetics.cosmetic.mount;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.CategoryMenu;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.DustColors;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;

public class SkeletonHorseMount extends AbstractMount {

    /**
     * Built once and unmodifiable, so every instance returns the same list and callers cannot
     * change it.
     */
    private static final List<ItemStack> trailBlocks = Collections.unmodifiableList(Arrays.asList(
            DustColors.ORANGE_TERRACOTTA.toItemStack(),
            DustColors.YELLOW_TERRACOTTA.toItemStack()));

    private int tickCounter;

    public SkeletonHorseMount(ProCosmetics cosmetics, User owner, MountType type) {
        super(cosmetics, owner, type);
    }

    @Override
    public void onMountEquip() {
        String[] tags = CategoryMenu.getTags();
        // A plain horse entity gets the skeleton look through its variant
        if (entity instanceof Horse) {
            Horse horse = (Horse) entity;
            horse.setJumpStrength(1.2);
            horse.setMaxHealth(1.0);
            horse.setAdult();
            horse.setTamed(true);
            horse.getInventory().setSaddle(new ItemStack(Material.SADDLE));
            horse.setVariant(Horse.Variant.SKELETON_HORSE);
            if (tags != null)
                return;
        }
        // Any entity that is not a Horse must be a SkeletonHorse here, or this cast throws
        // ClassCastException.
        SkeletonHorse skeletonHorse = (SkeletonHorse) entity;
        skeletonHorse.setJumpStrength(1.2);
        skeletonHorse.setMaxHealth(1.0);
        skeletonHorse.setAdult();
        skeletonHorse.setTamed(true);
        skeletonHorse.getInventory().setSaddle(new ItemStack(Material.SADDLE));
    }

    @Override
    public void onUpdate() {
        // The counter runs from 0 to 360, so this fires every 10 updates, and also at both 360 and
        // the 0 that follows it.
        if (tickCounter % 10 == 0) {
            Location loc = entity.getLocation().add(0, 1, 0);
            ParticleEffects.showParticleRepeated(ParticleType.FLAME, loc, 0.1f, 5);
            ParticleEffects.showParticle(ParticleType.LAVA, loc);
            if (TOSS_ITEMS) {
                AbstractNMSEntity nmsEntity = plugin.getNMSEntityManager()
                        .createEntity(loc.getWorld(), NMSEntityType.ITEM);
                nmsEntity.setPositionRotation(loc);
                nmsEntity.setEntityItemStack(new ItemStack(Material.BONE));
                // Each horizontal axis gets a random speed from -0.5 to 0.5, and the vertical axis
                // one from -0.1 to 0.4, so the upward range is larger than the downward one.
                double motX = RandomUtil.randomBetween(-0.5, 0.5);
                double motY = RandomUtil.randomBetween(-0.1, 0.4);
                double motZ = RandomUtil.randomBetween(-0.5, 0.5);
                nmsEntity.setVelocity(new Vector(motX, motY, motZ));
                nmsEntity.spawn();
                nmsEntity.setLifetime(30);
            }
        }

        if (++tickCounter > 360)
            tickCounter = 0;
    }
    
    /**
     * Returns the shared terracotta list, so all skeleton horse mounts use the same two trail
     * blocks.
     */
    @Nonnull
    @Override
    public List<ItemStack> getTrailBlocks() {
        return trailBlocks;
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
        return true;
    }
}
