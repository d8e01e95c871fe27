// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;

public final class CraftEntities {
	private CraftEntities() {
	}

	static CraftEntity create(CraftServer s, EntityType t, Location l) {
		switch (t) {
		case DROPPED_ITEM: return new Item(s, l, t);
		case ARMOR_STAND: return new ArmorStand(s, l, t);
		case FALLING_BLOCK: return new FallingBlock(s, l, t);
		case FIREWORK: return new Firework(s, l, t);
		case PRIMED_TNT: return new TNTPrimed(s, l, t);
		case SNOWBALL: return new Snowball(s, l, t);
		case ENDER_PEARL: return new EnderPearl(s, l, t);
		case EGG: return new Egg(s, l, t);
		case ARROW: return new Arrow(s, l, t);
		case WITHER_SKULL: return new WitherSkull(s, l, t);
		case FISHING_HOOK: return new FishHook(s, l, t);
		case ITEM_FRAME: return new ItemFrame(s, l, t);
		case LIGHTNING: return new LightningStrike(s, l, t);
		case BAT: return new Bat(s, l, t);
		case BLAZE: return new Blaze(s, l, t);
		case CAT: return new Cat(s, l, t);
		case CHICKEN: return new Chicken(s, l, t);
		case COW: return new Cow(s, l, t);
		case CREEPER: return new Creeper(s, l, t);
		case DONKEY: return new Donkey(s, l, t);
		case ELDER_GUARDIAN: return new ElderGuardian(s, l, t);
		case GUARDIAN: return new Guardian(s, l, t);
		case HORSE: return new Horse_(s, l, t);
		case IRON_GOLEM: return new IronGolem(s, l, t);
		case MAGMA_CUBE: return new MagmaCube(s, l, t);
		case OCELOT: return new Ocelot(s, l, t);
		case PIG: return new Pig(s, l, t);
		case RABBIT: return new Rabbit(s, l, t);
		case SHEEP: return new Sheep(s, l, t);
		case SKELETON_HORSE: return new SkeletonHorse(s, l, t);
		case SLIME: return new Slime(s, l, t);
		case SNOWMAN: return new Snowman(s, l, t);
		case SPIDER: return new Spider(s, l, t);
		case VILLAGER: return new Villager(s, l, t);
		case WITHER: return new Wither(s, l, t);
		case WOLF: return new Wolf(s, l, t);
		case ZOMBIE: return new Zombie(s, l, t);
		case ZOMBIE_HORSE: return new ZombieHorse(s, l, t);
		case ZOMBIFIED_PIGLIN: return new PigZombie(s, l, t);
		// Any type not listed throws here, while CraftBukkit can spawn many more entity types.
		default: throw new IllegalArgumentException("Cannot create an entity of type " + t);
		}
	}

	static final class Item extends CraftThing implements org.bukkit.entity.Item { Item(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class FallingBlock extends CraftThing implements org.bukkit.entity.FallingBlock { FallingBlock(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Firework extends CraftThing implements org.bukkit.entity.Firework { Firework(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class TNTPrimed extends CraftThing implements org.bukkit.entity.TNTPrimed { TNTPrimed(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Snowball extends CraftThing implements org.bukkit.entity.Snowball { Snowball(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class EnderPearl extends CraftThing implements org.bukkit.entity.EnderPearl { EnderPearl(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Egg extends CraftThing implements org.bukkit.entity.Egg { Egg(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Arrow extends CraftThing implements org.bukkit.entity.Arrow { Arrow(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class WitherSkull extends CraftThing implements org.bukkit.entity.WitherSkull { WitherSkull(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class FishHook extends CraftThing implements org.bukkit.entity.FishHook { FishHook(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class ItemFrame extends CraftThing implements org.bukkit.entity.ItemFrame { ItemFrame(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class LightningStrike extends CraftThing implements org.bukkit.entity.LightningStrike { LightningStrike(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class ArmorStand extends CraftMob implements org.bukkit.entity.ArmorStand { ArmorStand(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Bat extends CraftMob implements org.bukkit.entity.Bat { Bat(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Blaze extends CraftMob implements org.bukkit.entity.Blaze { Blaze(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Cat extends CraftMob implements org.bukkit.entity.Cat { Cat(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Chicken extends CraftMob implements org.bukkit.entity.Chicken { Chicken(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Cow extends CraftMob implements org.bukkit.entity.Cow { Cow(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Creeper extends CraftMob implements org.bukkit.entity.Creeper { Creeper(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Donkey extends CraftMob implements org.bukkit.entity.Donkey { Donkey(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class ElderGuardian extends CraftMob implements org.bukkit.entity.ElderGuardian { ElderGuardian(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Guardian extends CraftMob implements org.bukkit.entity.Guardian { Guardian(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class IronGolem extends CraftMob implements org.bukkit.entity.IronGolem { IronGolem(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class MagmaCube extends CraftMob implements org.bukkit.entity.MagmaCube { MagmaCube(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Ocelot extends CraftMob implements org.bukkit.entity.Ocelot { Ocelot(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Pig extends CraftMob implements org.bukkit.entity.Pig { Pig(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Rabbit extends CraftMob implements org.bukkit.entity.Rabbit { Rabbit(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class SkeletonHorse extends CraftMob implements org.bukkit.entity.SkeletonHorse { SkeletonHorse(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Slime extends CraftMob implements org.bukkit.entity.Slime { Slime(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Snowman extends CraftMob implements org.bukkit.entity.Snowman { Snowman(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Spider extends CraftMob implements org.bukkit.entity.Spider { Spider(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Villager extends CraftMob implements org.bukkit.entity.Villager { Villager(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Wither extends CraftMob implements org.bukkit.entity.Wither { Wither(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Wolf extends CraftMob implements org.bukkit.entity.Wolf { Wolf(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class Zombie extends CraftMob implements org.bukkit.entity.Zombie { Zombie(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class ZombieHorse extends CraftMob implements org.bukkit.entity.ZombieHorse { ZombieHorse(CraftServer s, Location l, EntityType t) { super(s, l, t); } }
	static final class PigZombie extends CraftMob implements org.bukkit.entity.PigZombie { PigZombie(CraftServer s, Location l, EntityType t) { super(s, l, t); } }

	static final class Horse_ extends CraftMob implements Horse {
		private Horse.Color color = Horse.Color.BROWN;

		Horse_(CraftServer s, Location l, EntityType t) {
			super(s, l, t);
		}

		public Horse.Color getColor() { return color; }
		public void setColor(Horse.Color color) { this.color = color; }
		/**
		 * The style is discarded here, whereas CraftBukkit stores it on the horse, where getStyle
		 * returns it.
		 */
		public void setStyle(Horse.Style style) { }
	}

	static final class Sheep extends CraftMob implements org.bukkit.entity.Sheep {
		private DyeColor color = DyeColor.WHITE;

		Sheep(CraftServer s, Location l, EntityType t) {
			super(s, l, t);
		}

		public DyeColor getColor() { return color; }
		public void setColor(DyeColor color) { this.color = color; }
	}
}
