package se.pelnetra.procosmetics.cosmetic;

/**
 * How rare a cosmetic is, configured per cosmetic.
 */
public enum CosmeticRarity {

	COMMON,
	RARE,
	LEGENDARY
}
