/*
 * Rarity tiers of a treasure, in ordinal order NORMAL, MYTHICAL, LEGENDARY.
 */
package se.pelnetra.procosmetics.treasure;

public enum TreasureRarity {
    NORMAL,
    MYTHICAL,
    LEGENDARY
}
