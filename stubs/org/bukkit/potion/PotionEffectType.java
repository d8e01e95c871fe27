// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.potion;

public final class PotionEffectType {
	public static final PotionEffectType SPEED = new PotionEffectType("SPEED"), JUMP = new PotionEffectType("JUMP"),
			CONFUSION = new PotionEffectType("CONFUSION"), BLINDNESS = new PotionEffectType("BLINDNESS"),
			INVISIBILITY = new PotionEffectType("INVISIBILITY");
	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
