// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.entity;

public enum EntityType {
	DROPPED_ITEM(Item.class), ARMOR_STAND(ArmorStand.class), FALLING_BLOCK(FallingBlock.class), FIREWORK(Firework.class),
	PRIMED_TNT(TNTPrimed.class), SNOWBALL(Snowball.class), ENDER_PEARL(EnderPearl.class), EGG(Egg.class), ARROW(Arrow.class),
	WITHER_SKULL(WitherSkull.class), FISHING_HOOK(FishHook.class), ITEM_FRAME(ItemFrame.class),
	LIGHTNING(LightningStrike.class), PLAYER(Player.class), BAT(Bat.class), BLAZE(Blaze.class), CAT(Cat.class),
	CHICKEN(Chicken.class), COW(Cow.class), CREEPER(Creeper.class), DONKEY(Donkey.class), ELDER_GUARDIAN(ElderGuardian.class),
	GUARDIAN(Guardian.class), HORSE(Horse.class), IRON_GOLEM(IronGolem.class), MAGMA_CUBE(MagmaCube.class),
	OCELOT(Ocelot.class), PIG(Pig.class), RABBIT(Rabbit.class), SHEEP(Sheep.class), SKELETON_HORSE(SkeletonHorse.class),
	SLIME(Slime.class), SNOWMAN(Snowman.class), SPIDER(Spider.class), VILLAGER(Villager.class), WITHER(Wither.class),
	WOLF(Wolf.class), ZOMBIE(Zombie.class), ZOMBIE_HORSE(ZombieHorse.class), ZOMBIFIED_PIGLIN(PigZombie.class),
	UNKNOWN(null);

	private final Class<? extends Entity> clazz;

	EntityType(Class<? extends Entity> clazz) {
		this.clazz = clazz;
	}

	public Class<? extends Entity> getEntityClass() {
		return clazz;
	}

	/**
	 * Only PLAYER and UNKNOWN are excluded here, so DROPPED_ITEM, FISHING_HOOK and LIGHTNING count
	 * as spawnable, unlike Bukkit, which marks those three not spawnable.
	 */
	public boolean isSpawnable() {
		return clazz != null && this != PLAYER;
	}

	public static EntityType fromClass(Class<?> clazz) {
		for (EntityType type : values()) {
			if (type.clazz == clazz) return type;
		}
		return null;
	}
}
