package se.pelnetra.procosmetics.util;

/**
 * The Minecraft versions, oldest first.
 */
public enum MinecraftVersion {

    v1_8,
    v1_9,
    v1_10,
    v1_11,
    v1_12,
    v1_13,
    v1_14,
    v1_15,
    v1_16,
    v1_17,
    v1_18,
    v1_19
}
