// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Material {
	STONE(3), GRASS_BLOCK(3), MOSSY_COBBLESTONE(3), BEDROCK(3), SAND(3), QUARTZ_BLOCK(3), REDSTONE_BLOCK(3),
	DIAMOND_BLOCK(3), LAPIS_BLOCK(3), SLIME_BLOCK(3), SNOW_BLOCK(3), PRISMARINE(3), PRISMARINE_SLAB(3), TNT(3),
	BARRIER(3), SEA_LANTERN(3), NETHERRACK(3), BIRCH_FENCE(3), WHITE_WOOL(3), ORANGE_CONCRETE(3), ORANGE_TERRACOTTA(3),
	LIGHT_BLUE_WOOL(3), YELLOW_CONCRETE(3), YELLOW_TERRACOTTA(3), LIME_CONCRETE(3), PINK_WOOL(3), PINK_CONCRETE(3),
	CYAN_CONCRETE(3), PURPLE_WOOL(3), PURPLE_CONCRETE(3), BLUE_CONCRETE(3), GREEN_CONCRETE(3), GREEN_TERRACOTTA(3),
	RED_CONCRETE(3), CHEST(7), ENDER_CHEST(7), PRISMARINE_STAIRS(7), QUARTZ_STAIRS(7), PLAYER_HEAD(7),
	WITHER_SKELETON_SKULL(7), LADDER(5), TRIPWIRE_HOOK(5), AIR(1), CAVE_AIR(1), LAVA(1), BIRCH_PRESSURE_PLATE(1),
	DEAD_BUSH(1), RED_MUSHROOM(1), SUGAR_CANE(1), POPPY(1), SUNFLOWER(1), FIRE(1), LEATHER_HELMET(0),
	LEATHER_CHESTPLATE(0), LEATHER_LEGGINGS(0), LEATHER_BOOTS(0), IRON_HELMET(0), DIAMOND_HELMET(0), BLAZE_POWDER(0),
	BLAZE_ROD(0), BONE(0), BONE_MEAL(0), BOW(0), ARROW(0), NETHER_STAR(0), FEATHER(0), MAP(0), MILK_BUCKET(0),
	ENDER_PEARL(0), SLIME_BALL(0), SADDLE(0), REDSTONE(0), SPIDER_EYE(0), ROTTEN_FLESH(0), FIREWORK_ROCKET(0),
	FISHING_ROD(0), SNOWBALL(0), EGG(0), DIAMOND(0), PAPER(0), NAME_TAG(0), ARMOR_STAND(0), ITEM_FRAME(0), COAL(0),
	LAPIS_LAZULI(0), TROPICAL_FISH(0), COCOA_BEANS(0), GREEN_DYE(0), RED_DYE(0);

	private static final int B = 1, S = 3, D = 4;
	/**
	 * Each property here comes only from this one number, S holding the block bit too, so 7 is a
	 * solid directional block and 5 a directional block that is not solid; Bukkit decides each
	 * property from its own per-material lists.
	 */
	private final int flags; // B: a block, S: a solid block, D: with a facing

	Material(int flags) {
		this.flags = flags;
	}

	public boolean isBlock() {
		return (flags & B) != 0;
	}

	public boolean isSolid() {
		return (flags & S) == S;
	}

	public boolean isAir() {
		return this == AIR || this == CAVE_AIR;
	}

	public boolean isDirectional() {
		return (flags & D) != 0;
	}

	public BlockData createBlockData() {
		return Bukkit.createBlockData(this);
	}

}
