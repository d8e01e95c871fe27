// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit;

public enum Effect {
	STEP_SOUND(Material.class);

	private final Class<?> data;

	Effect(Class<?> data) {
		this.data = data;
	}

	public Class<?> getData() {
		return data;
	}
}
