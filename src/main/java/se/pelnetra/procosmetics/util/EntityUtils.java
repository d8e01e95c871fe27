package se.pelnetra.procosmetics.util;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.metadata.FixedMetadataValue;

import se.pelnetra.procosmetics.ProCosmetics;

/**
 * Marks the entities and blocks of the cosmetics, with a metadata value under one key.
 */
public class EntityUtils {

    private static final String COSMETIC_KEY = "procosmetics-cosmetic";

    /**
     * Marks the entity as a cosmetic entity, which is protected from damage and changes
     */
    public static void markEntity(Entity entity) {
        entity.setMetadata(COSMETIC_KEY, new FixedMetadataValue(ProCosmetics.getPlugin(), true));
    }

    /**
     * Marks the armor stand as a cosmetic entity, without base plate and arms
     */
    public static void prepareArmorStand(ArmorStand armorStand) {
        markEntity(armorStand);
        armorStand.setBasePlate(false);
        armorStand.setArms(false);
    }

    public static boolean isCosmeticEntity(Entity entity) {
        return entity.hasMetadata(COSMETIC_KEY);
    }

    /**
     * Marks the block as changed by a cosmetic
     */
    public static void markBlock(Block block) {
        block.setMetadata(COSMETIC_KEY, new FixedMetadataValue(ProCosmetics.getPlugin(), true));
    }

    public static void unmarkBlock(Block block) {
        block.removeMetadata(COSMETIC_KEY, ProCosmetics.getPlugin());
    }
}
