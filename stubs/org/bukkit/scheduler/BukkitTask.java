// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.scheduler;

public interface BukkitTask {
	int getTaskId();
	boolean isCancelled();
	void cancel();
}
