// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
	/**
	 * Holds only strings here; the server's compound holds typed tags of every kind.
	 */
	private final Map<String, Object> map = new HashMap<>();

	public void setString(String key, String value) { map.put(key, value); }
	public String getString(String key) { Object v = map.get(key); return v instanceof String ? (String) v : ""; }
	public boolean hasKey(String key) { return map.containsKey(key); }

	@Override
	public NBTTagCompound clone() {
		NBTTagCompound copy = new NBTTagCompound();
		copy.map.putAll(map);
		return copy;
	}

	@Override
	public boolean equals(Object o) { return o instanceof NBTTagCompound && map.equals(((NBTTagCompound) o).map); }

	@Override
	public int hashCode() { return map.hashCode(); }
}
