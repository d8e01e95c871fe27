package se.pelnetra.procosmetics.cosmetic;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ConfigSection;
import se.pelnetra.procosmetics.util.CosmeticIcon;
import se.pelnetra.procosmetics.util.ItemBuilder;
import se.pelnetra.procosmetics.util.MinecraftVersion;
import se.pelnetra.procosmetics.util.ServerVersion;

/**
 * This class represents the information that is loaded from the cosmetic configuration
 */
public abstract class AbstractCosmeticType {

	// Plugin instance shared with the classes that extend this class
	protected static final ProCosmetics plugin = ProCosmetics.getPlugin();
	protected final String key, category;
	private final CosmeticIcon provider;
	private String displayName;
	private String permission;
	private boolean enabled, findable, purchasable;
	private int cost;
	protected ItemBuilder itemBuilder;
	private CosmeticRarity rarity;

	public AbstractCosmeticType(String key, String category, CosmeticIcon provider) {
		this.key = key;
		this.category = category;
		this.provider = provider;

		// load may call register() before this constructor returns, so a subclass's register runs
		// before that subclass's own field initializers and constructor body.
		load(key, null);
	}

	public AbstractCosmeticType(String key, String category, CosmeticIcon provider, MinecraftVersion minimumVersion) {
		this.key = key;
		this.category = category;
		this.provider = provider;

		// A null minimumVersion skips the server version check.
		load(key, minimumVersion);
	}

	private void load(String key, MinecraftVersion minVersion) {
		// Loads the cosmetic information from the category configuration
		ConfigSection config = plugin.getConfigManager().getConfig(category);

		// Example: category "gadgets" and key "paintball" give the prefix
		// "gadgets.cosmetics.paintball.".
		String configPath = getPath() + ".";

		// Load the common option here!
		this.displayName = config.getString(configPath + "name");
		// Example: category "gadgets" and key "paintball" give "procosmetics.gadgets.paintball".
		// This is set even for disabled cosmetics.
		this.permission = "procosmetics." + category + "." + key;
		this.enabled = config.getBoolean(configPath + "enable");

		// A disabled cosmetic keeps only its name, permission and enabled flag. Findable and
		// purchasable stay false, cost stays 0, rarity and itemBuilder stay null, and it is never
		// registered.
		if (!this.enabled) {
			return;
		}

		// On too old a server, enabled stays true but nothing further loads and register() is
		// skipped. The cosmetic then reports as enabled with a null rarity and item builder.
		if (minVersion != null && ServerVersion.isOlderThan(minVersion)) {
			plugin.getLogger().warning("The " + key + " cosmetic requires " + minVersion.name() + " or newer to be functional! Please consider disabling this cosmetic.");
			return;
		}

		this.findable = config.getBoolean(configPath + "can-be-found");
		this.purchasable = config.getBoolean(configPath + "purchasable");
		this.cost = config.getInt(configPath + "cost");

		CosmeticRarity rarity = CosmeticRarity.COMMON;

		try {
			// valueOf needs an exact, case-sensitive constant name and throws on a missing (null)
			// or unknown value. Either way the rarity falls back to COMMON.
			rarity = CosmeticRarity.valueOf(config.getString(configPath + "rarity"));
		} catch (Exception e) {
			plugin.getLogger().warning("The specific rarity for the " + key + " cosmetic does not exit!");
		}

		this.rarity = rarity;
		// loadItemBuilder also sets the field itself, but this assignment wins, so an override
		// must return the builder it wants kept.
		this.itemBuilder = loadItemBuilder(config);

		// Register this cosmetic
		register();
	}

	/**
	 * Follow up method that registers the cosmetic to the plugin
	 */
	protected abstract void register();

	protected ItemBuilder loadItemBuilder(ConfigSection configurationSection) {
		this.itemBuilder = new ItemBuilder(configurationSection, this.displayName, getPath());
		return this.itemBuilder;
	}

	public void equip(User user, boolean equipNow) {
		// The provider must return an AbstractCosmetic, since any other type throws
		// ClassCastException here.
		AbstractCosmetic cosmetic;
		try {
			cosmetic = (AbstractCosmetic) provider.createCosmetic(plugin, user, this);
		} catch (LinkageError e) {
			// A cosmetic class that cannot initialise is left out, the user's other cosmetics stay
			plugin.getLogger().warning("The " + key + " cosmetic could not be created: " + (e.getCause() == null ? e : e.getCause()));
			return;
		}
		cosmetic.equip(equipNow);
	}

	protected String getPath() {
		return this.category + ".cosmetics." + this.key;
	}

	/**
	 * Get the cosmetic key, the same as its key in the configuration
	 *
	 * @return The cosmetic key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Get the path to the category in the configuration
	 *
	 * @return The category key
	 */
	public String getCategoryPath() {
		return category;
	}

	/**
	 * Get the display name of this cosmetic The name the is configured to be displayed ingame
	 *
	 * @return The display name
	 */
	public String getName() {
		return displayName;
	}

	/**
	 * Get the permission required to use this cosmetic This is defined as
	 * <code>procosmetics.&lt;category&gt;.&lt;cosmetic&gt;</code>
	 *
	 * @return The permission that is required
	 */
	public String getPermission() {
		return permission;
	}

	/**
	 * Is this cosmetic enabled?
	 *
	 * @return Whether the cosmetic is enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Can this cosmetic be found?
	 *
	 * @return Whether the cosmetic can be found
	 */
	public boolean isFindable() {
		return findable;
	}

	/**
	 * Can this cosmetic be purchased?
	 *
	 * @return Whether the cosmetic can be purchased
	 */
	public boolean isPurchasable() {
		return purchasable;
	}

	/**
	 * Get the cost of this cosmetic
	 *
	 * @return The cost
	 */
	public int getCost() {
		return cost;
	}

	/**
	 * Set the item builder used for the menu item of this cosmetic type
	 *
	 * @param itemBuilder the item builder
	 */
	public void setItemBuilder(ItemBuilder itemBuilder) {
		this.itemBuilder = itemBuilder;
	}

	/**
	 * Get the item builder for this cosmetic
	 *
	 * @return The item builder
	 */
	public ItemBuilder getItemBuilder() {
		return itemBuilder;
	}

	/**
	 * Get the rarity for this cosmetic
	 *
	 * @return The rarity
	 */
	public CosmeticRarity getCosmeticRarity() {
		return rarity;
	}
}
