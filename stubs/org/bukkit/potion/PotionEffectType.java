// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PotionEffectType {
	private static final Map<String, PotionEffectType> byName = new LinkedHashMap<>();
	public static final PotionEffectType SPEED = new PotionEffectType("SPEED"), SLOW = new PotionEffectType("SLOW"),
			JUMP = new PotionEffectType("JUMP"), CONFUSION = new PotionEffectType("CONFUSION"),
			BLINDNESS = new PotionEffectType("BLINDNESS"), INVISIBILITY = new PotionEffectType("INVISIBILITY"),
			NIGHT_VISION = new PotionEffectType("NIGHT_VISION"), LEVITATION = new PotionEffectType("LEVITATION");
	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
		byName.put(name, this);
	}

	public String getName() {
		return name;
	}

	public static PotionEffectType getByName(String name) {
		return byName.get(name.toUpperCase(java.util.Locale.ROOT));
	}

	public static PotionEffectType[] values() {
		return byName.values().toArray(new PotionEffectType[0]);
	}

	@Override
	public String toString() {
		return name;
	}
}
