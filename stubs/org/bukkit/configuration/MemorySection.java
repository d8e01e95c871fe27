// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();
	private final String path;

	protected MemorySection() {
		this.path = "";
	}

	protected MemorySection(MemorySection parent, String name) {
		this.path = parent.path.isEmpty() ? name : parent.path + "." + name;
	}

	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(getValues(deep).keySet());
	}

	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> result = new LinkedHashMap<>();
		map.forEach((k, v) -> {
			result.put(k, v);
			if (deep && v instanceof MemorySection) ((MemorySection) v).getValues(true).forEach((k2, v2) -> result.put(k + "." + k2, v2));
		});
		return result;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public Object get(String path) {
		return get(path, null);
	}

	public Object get(String path, Object def) {
		if (path.isEmpty()) return this;
		// The path separator is always '.' here, where Bukkit reads it from the root
		// configuration's options.
		int dot = path.indexOf('.');
		if (dot < 0) return map.getOrDefault(path, def);
		Object child = map.get(path.substring(0, dot));
		return child instanceof MemorySection ? ((MemorySection) child).get(path.substring(dot + 1), def) : def;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			String key = path.substring(0, dot);
			Object child = map.get(key);
			if (!(child instanceof MemorySection)) {
				if (value == null) return;
				child = createSection(key);
			}
			((MemorySection) child).set(path.substring(dot + 1), value);
		} else if (value == null) {
			map.remove(path);
		} else if (value instanceof Map) {
			// A Map value becomes a nested section here, each entry set in turn; Bukkit's set
			// stores the Map object as it is.
			MemorySection section = (MemorySection) createSection(path);
			((Map<Object, Object>) value).forEach((k, v) -> section.set(String.valueOf(k), v));
		} else {
			map.put(path, value);
		}
	}

	public ConfigurationSection createSection(String path) {
		int dot = path.lastIndexOf('.');
		if (dot >= 0) {
			ConfigurationSection parent = getConfigurationSection(path.substring(0, dot));
			if (parent == null) parent = createSection(path.substring(0, dot));
			return parent.createSection(path.substring(dot + 1));
		}
		MemorySection section = new MemorySection(this, path);
		map.put(path, section);
		return section;
	}

	/**
	 * Missing or mistyped values give null, 0 or false here with no further fallback; Bukkit first
	 * tries the defaults of the root configuration.
	 */
	public String getString(String path) { return getString(path, null); }
	public String getString(String path, String def) { Object v = get(path, def); return v != null && !(v instanceof ConfigurationSection) ? v.toString() : def; }
	public int getInt(String path) { return getInt(path, 0); }
	public int getInt(String path, int def) { Object v = get(path); return v instanceof Number ? ((Number) v).intValue() : def; }
	public boolean getBoolean(String path) { return getBoolean(path, false); }
	public boolean getBoolean(String path, boolean def) { Object v = get(path); return v instanceof Boolean ? (Boolean) v : def; }
	public double getDouble(String path) { return getDouble(path, 0); }
	public double getDouble(String path, double def) { Object v = get(path); return v instanceof Number ? ((Number) v).doubleValue() : def; }
	public long getLong(String path) { return getLong(path, 0); }
	public long getLong(String path, long def) { Object v = get(path); return v instanceof Number ? ((Number) v).longValue() : def; }
	public List<?> getList(String path) { Object v = get(path); return v instanceof List ? (List<?>) v : null; }

	public List<String> getStringList(String path) {
		List<String> result = new ArrayList<>();
		List<?> list = getList(path);
		if (list != null) {
			for (Object o : list) {
				if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) result.add(String.valueOf(o));
			}
		}
		return result;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object v = get(path);
		return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[path='" + path + "']";
	}
}
