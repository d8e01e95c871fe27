/*
 * Gives each TreasureRarity ordinal a number: NORMAL is 1, MYTHICAL is 2 and LEGENDARY is 3, while
 * any other rarity keeps 0.
 */
package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.treasure.TreasureRarity;

class TreasureRarityOrdinalMap {

	static final int[] rarityOrdinals = new int[TreasureRarity.values().length];

	static {
		// A constant missing at runtime throws NoSuchFieldError, which is ignored so that its slot
		// stays 0.
		try {
			rarityOrdinals[TreasureRarity.NORMAL.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			rarityOrdinals[TreasureRarity.MYTHICAL.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			rarityOrdinals[TreasureRarity.LEGENDARY.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
