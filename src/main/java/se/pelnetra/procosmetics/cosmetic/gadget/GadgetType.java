/*
 * Defines the gadget cosmetic type and loads every gadget. Construction hands a key, the config
 * name and a factory to the base type. register() then reads the duration, cooldown and ammo flag
 * from the gadget's section of the gadgets config and adds the type to GADGETS, where the static
 * lookups find it. When a gadget is used, its cooldown is set from this type and, if it uses ammo,
 * one ammo is taken.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.List;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.util.ConfigSection;
import se.pelnetra.procosmetics.util.CosmeticIcon;
import se.pelnetra.procosmetics.util.MinecraftVersion;

/**
 * A gadget loaded from gadgets.yml, with its duration, cooldown and whether it uses ammo.
 */
public class GadgetType extends AbstractCosmeticType {

	// Set in register(), which runs inside the super constructor, so these have no initialiser.
	private long durationInTicks;
	private double cooldown;
	private boolean ammo;

	public GadgetType(String key, String category, CosmeticIcon icon) {
		super(key, category, icon);
	}

	/**
	 * Passes a minimum server version to the base type; here only birch-structure uses it, with
	 * 1.13.
	 */
	public GadgetType(String key, String category, CosmeticIcon icon, MinecraftVersion minimumVersion) {
		super(key, category, icon, minimumVersion);
	}

	@Override
	protected void register() {
		ConfigSection config = plugin.getConfigManager().getConfig(category);
		// Duration is turned into ticks just below by multiplying by 20 and truncating, so 2.5
		// seconds gives 50 ticks and 0.04 seconds gives 0.
		String path = getPath() + ".";

		// Duration and cooldown are configured in seconds.
		this.durationInTicks = (long) (config.getDouble(path + "duration") * 20D);
		// Kept in seconds, not ticks: performInteraction hands it to the user's cooldown as is,
		// and the cooldown message rounds the remaining time up.
		this.cooldown = config.getDouble(path + "cooldown");
		// When true, each use needs at least one ammo and takes one away.
		this.ammo = config.getBoolean(path + "ammo");

		// The type enters the category only after all three values are read, so a read that throws
		// leaves it out of GADGETS.
		CosmeticCategory.GADGETS.register(this);
	}

	public static void loadTypes() {
		new GadgetType("bat-swarm", "gadgets", (plugin, user, type) -> new BatSwarmGadget(plugin, user, (GadgetType) type));
		new GadgetType("birch-structure", "gadgets", (plugin, user, type) -> new BirchStructureGadget(plugin, user, (GadgetType) type), MinecraftVersion.v1_13);
		new GadgetType("empty", "gadgets", (plugin, user, type) -> new EmptyGadget(plugin, user, (GadgetType) type));
		new GadgetType("ender-pearl", "gadgets", (plugin, user, type) -> new EnderPearlGadget(plugin, user, (GadgetType) type));
		new GadgetType("firework", "gadgets", (plugin, user, type) -> new FireworkGadget(plugin, user, (GadgetType) type));
		new GadgetType("grappling-hook", "gadgets", (plugin, user, type) -> new GrapplingHookGadget(plugin, user, (GadgetType) type));
		new GadgetType("paintball", "gadgets", (plugin, user, type) -> new PaintballGadget(plugin, user, (GadgetType) type));
		new GadgetType("ride", "gadgets", (plugin, user, type) -> new RideGadget(plugin, user, (GadgetType) type));
		new GadgetType("sheep", "gadgets", (plugin, user, type) -> new SheepGadget(plugin, user, (GadgetType) type));
		new GadgetType("slime", "gadgets", (plugin, user, type) -> new SlimeGadget(plugin, user, (GadgetType) type));
		new GadgetType("sparkle", "gadgets", (plugin, user, type) -> new SparkleGadget(plugin, user, (GadgetType) type));
		new GadgetType("tnt", "gadgets", (plugin, user, type) -> new TntGadget(plugin, user, (GadgetType) type));
		new GadgetType("tnt-stand", "gadgets", (plugin, user, type) -> new TntStandGadget(plugin, user, (GadgetType) type));
		new GadgetType("tripwire-hook", "gadgets", (plugin, user, type) -> new TripwireHookGadget(plugin, user, (GadgetType) type));
		new GadgetType("wither-skull", "gadgets", (plugin, user, type) -> new WitherSkullGadget(plugin, user, (GadgetType) type));
	}

	/**
	 * @return The registered gadget types, in load order
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static List<GadgetType> getTypes() {
		// Only gadget types register in the gadgets category.
		return (List) CosmeticCategory.GADGETS.getTypes();
	}

	/**
	 * @return The registered gadget type with this key, or null
	 */
	public static GadgetType getType(String key) {
		// The cast holds while only gadget types are in GADGETS; an unknown key gives null, which
		// casts without error.
		return (GadgetType) CosmeticCategory.GADGETS.getType(key);
	}

	public long getDurationInTicks() {
		return durationInTicks;
	}

	/**
	 * @return The cooldown in seconds
	 */
	public double getCooldown() {
		return cooldown;
	}

	public boolean usesAmmo() {
		return ammo;
	}
}
