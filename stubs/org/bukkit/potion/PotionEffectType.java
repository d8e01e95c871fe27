// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.potion;

public final class PotionEffectType {
	public static final PotionEffectType CONFUSION = new PotionEffectType("CONFUSION"), BLINDNESS = new PotionEffectType("BLINDNESS");
	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
