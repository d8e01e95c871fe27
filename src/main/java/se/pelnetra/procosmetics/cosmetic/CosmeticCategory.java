package se.pelnetra.procosmetics.cosmetic;

import java.util.ArrayList;
import java.util.List;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

/**
 * The cosmetic categories. Each has its configuration file, named after the category, and holds
 * its loaded cosmetic types.
 */
public enum CosmeticCategory {

	ARROW_EFFECTS,
	BALLOONS,
	BANNERS,
	DEATH_EFFECTS,
	EMOTES,
	GADGETS,
	MINIATURES,
	MORPHS,
	MOUNTS,
	MUSIC,
	PARTICLE_EFFECTS,
	PETS,
	STATUSES;

	private final String name = name().toLowerCase().replace('_', '-');
	private final List<AbstractCosmeticType> types = new ArrayList<>();

	/**
	 * Get the name of this category, also the name of its configuration file
	 *
	 * @return The name, for example "particle-effects"
	 */
	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return ProCosmetics.getPlugin().getConfigManager().getConfig(name).getBoolean(name + ".enable");
	}

	/**
	 * Adds a loaded cosmetic type to this category
	 *
	 * @param type The cosmetic type
	 */
	public void register(AbstractCosmeticType type) {
		types.add(type);
	}

	/**
	 * @return The loaded cosmetic types, in load order
	 */
	public List<AbstractCosmeticType> getTypes() {
		return types;
	}

	/**
	 * @return The loaded cosmetic type with this key, or null
	 */
	public AbstractCosmeticType getType(String key) {
		for (AbstractCosmeticType type : types) {
			if (type.getKey().equals(key)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Equips the cosmetic of this category with the key, if it is loaded
	 *
	 * @param key  The cosmetic key
	 * @param user The user
	 * @param now  Whether to equip it right away
	 */
	public void equip(String key, User user, boolean now) {
		AbstractCosmeticType type = getType(key);
		if (type != null) {
			type.equip(user, now);
		}
	}
}
