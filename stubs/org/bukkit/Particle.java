// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit;

import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

public enum Particle {
	EXPLOSION_LARGE, EXPLOSION_HUGE, FIREWORKS_SPARK, WATER_SPLASH, WATER_DROP, CRIT, CRIT_MAGIC,
	SMOKE_LARGE, SPELL_WITCH, VILLAGER_ANGRY, VILLAGER_HAPPY, NOTE, PORTAL, ENCHANTMENT_TABLE,
	FLAME, LAVA, CLOUD, REDSTONE(DustOptions.class), SNOWBALL, SNOW_SHOVEL, SLIME, HEART, ITEM_CRACK(ItemStack.class),
	BLOCK_DUST(BlockData.class), FALLING_DUST(BlockData.class);

	private final Class<?> dataType;

	Particle() {
		this(Void.class);
	}

	Particle(Class<?> dataType) {
		this.dataType = dataType;
	}

	public Class<?> getDataType() {
		return dataType;
	}

	/**
	 * DustOptions here has no getColor or getSize, which Bukkit's class provides.
	 */
	public static class DustOptions {
		private final Color color;
		private final float size;

		public DustOptions(Color color, float size) {
			this.color = color;
			this.size = size;
		}

		@Override
		public String toString() {
			return "dust " + color + " x" + size;
		}
	}
}
