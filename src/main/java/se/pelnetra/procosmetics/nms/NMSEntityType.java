package se.pelnetra.procosmetics.nms;

import org.bukkit.entity.EntityType;

/**
 * The entities NMSEntityManager.createEntity makes; the mob constants carry the names of the
 * Bukkit 1.16 EntityType constants.
 */
public enum NMSEntityType {

    ITEM, ARMOR_STAND, SLIME, MAGMA_CUBE, BAT, BLAZE, CAT, COW, CREEPER, DONKEY, ELDER_GUARDIAN, GUARDIAN,
    IRON_GOLEM, PIG, RABBIT, SHEEP, SNOWMAN, SPIDER, WITHER, ZOMBIFIED_PIGLIN;

    public EntityType getEntityType() {
        return EntityType.valueOf(this == ITEM ? "DROPPED_ITEM" : name());
    }
}
