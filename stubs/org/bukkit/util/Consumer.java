// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.util;

public interface Consumer<T> {
	void accept(T t);
}
