// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftMetaFirework extends CraftMetaItem implements FireworkMeta {
	private List<FireworkEffect> effects = new ArrayList<>();
	private int power;

	public void addEffect(FireworkEffect effect) { effects.add(Objects.requireNonNull(effect, "Effect cannot be null")); }
	/**
	 * Returns a mutable copy, while CraftBukkit returns an immutable list, so adding to the result
	 * there throws.
	 */
	public List<FireworkEffect> getEffects() { return new ArrayList<>(effects); }
	public int getPower() { return power; }

	public void setPower(int power) {
		if (power < 0 || power > 127) throw new IllegalArgumentException("Power cannot be less than zero or greater than 127: " + power);
		this.power = power;
	}

	@Override
	public CraftMetaFirework clone() {
		CraftMetaFirework copy = (CraftMetaFirework) super.clone();
		copy.effects = new ArrayList<>(effects);
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && effects.equals(((CraftMetaFirework) o).effects) && power == ((CraftMetaFirework) o).power;
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), effects, power);
	}
}
