package se.pelnetra.procosmetics.util;

/**
 * The particles of the cosmetics, named as the server's particles.
 */
public enum ParticleType {

    BLOCK_DUST,
    CLOUD,
    CRIT,
    CRIT_MAGIC,
    ENCHANTMENT_TABLE,
    EXPLOSION_HUGE,
    EXPLOSION_LARGE,
    FIREWORKS_SPARK,
    FLAME,
    HEART,
    LAVA,
    PORTAL,
    REDSTONE,
    SLIME,
    SMOKE_LARGE,
    SNOW_SHOVEL,
    SPELL_WITCH,
    VILLAGER_ANGRY,
    VILLAGER_HAPPY,
    WATER_DROP,
    WATER_SPLASH
}
