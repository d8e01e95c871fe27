/*
 * Sets up a saddled, tamed, adult zombie horse mount with jump strength 1.0 and max health 1.0.
 * When the entity is a plain Horse, it also clears the coat markings and sets the undead variant.
 * Every tenth update it shows magic crit particles and a large smoke puff one block above the
 * horse, and when TOSS_ITEMS is on it throws a rotten flesh item with a random velocity and a
 * lifetime of 30. It supplies green terracotta and mossy cobblestone as trail blocks and reports
 * that it uses a player tracker and a block trail.
 */
package se.pelnetra.procosmetics.cosmetic.mount;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.entity.ZombieHorse;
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

public class ZombieHorseMount extends AbstractMount {

    /**
     * Built once and unmodifiable, so every instance shares one list that callers cannot change.
     */
    private static final List<ItemStack> trailBlocks = Collections.unmodifiableList(Arrays.asList(
            DustColors.GREEN_TERRACOTTA.toItemStack(),
            new ItemStack(Material.MOSSY_COBBLESTONE)));

    private int tickCounter;

    public ZombieHorseMount(ProCosmetics cosmetics, User owner, MountType type) {
        super(cosmetics, owner, type);
    }

    @Override
    public void onMountEquip() {
        String[] tags = CategoryMenu.getTags();
        // A plain horse entity gets the zombie look through its variant
        if (entity instanceof Horse) {
            Horse horse = (Horse) entity;
            horse.setJumpStrength(1.0);
            horse.setMaxHealth(1.0);
            horse.setAdult();
            horse.setTamed(true);
            horse.getInventory().setSaddle(new ItemStack(Material.SADDLE));
            horse.setStyle(Horse.Style.NONE);
            horse.setVariant(Horse.Variant.UNDEAD_HORSE);
            if (tags != null)
                return;
        }
        // Any entity that is not a Horse must be a ZombieHorse here, or this cast throws
        // ClassCastException.
        ZombieHorse zombieHorse = (ZombieHorse) entity;
        zombieHorse.setJumpStrength(1.0);
        zombieHorse.setMaxHealth(1.0);
        zombieHorse.setAdult();
        zombieHorse.setTamed(true);
        zombieHorse.getInventory().setSaddle(new ItemStack(Material.SADDLE));
    }

    @Override
    public void onUpdate() {
        // The counter runs from 0 to 360, so the effects fire every 10 updates, and also at both
        // 360 and the 0 that follows it.
        if (tickCounter % 10 == 0) {
            Location loc = entity.getLocation().add(0, 1, 0);

            ParticleEffects.showParticleAreaRepeated(ParticleType.CRIT_MAGIC, loc, 1, 1,
                    1, 0, 10);
            ParticleEffects.showParticle(ParticleType.SMOKE_LARGE, loc);

            if (TOSS_ITEMS) {
                AbstractNMSEntity ent = plugin.getNMSEntityManager()
                        .createEntity(loc.getWorld(), NMSEntityType.ITEM);
                ent.setPositionRotation(loc);
                ent.setEntityItemStack(new ItemStack(Material.ROTTEN_FLESH));
                // Horizontal speeds range from -0.5 to 0.5 and the vertical speed from -0.1 to
                // 0.4, so items scatter sideways with more room to rise than to fall.
                double motX = RandomUtil.randomBetween(-0.5, 0.5);
                double motY = RandomUtil.randomBetween(-0.1, 0.4);
                double motZ = RandomUtil.randomBetween(-0.5, 0.5);
                ent.setVelocity(new Vector(motX, motY, motZ));
                ent.spawn();
                ent.setLifetime(30);
            }
        }

        if (++tickCounter > 360)
            tickCounter = 0;
    }
    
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
