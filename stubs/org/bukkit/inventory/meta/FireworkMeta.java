// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
	void addEffect(FireworkEffect effect);
	List<FireworkEffect> getEffects();
	int getPower();
	void setPower(int power);
	@Override
	FireworkMeta clone();
}
