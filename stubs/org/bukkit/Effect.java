// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit;

import org.bukkit.material.MaterialData;

public enum Effect {
	STEP_SOUND(Material.class), SMOKE(Object.class), MOBSPAWNER_FLAMES(null), ENDER_SIGNAL(null), RECORD_PLAY(Material.class),
	POTION_BREAK(Object.class), EXTINGUISH(null), CLICK1(null), CLICK2(null), TILE_BREAK(MaterialData.class);

	private final Class<?> data;

	Effect(Class<?> data) {
		this.data = data;
	}

	public Class<?> getData() {
		return data;
	}
}
