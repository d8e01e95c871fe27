// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit;

import java.util.UUID;
import org.bukkit.entity.Player;

public interface OfflinePlayer {
	boolean isOnline();
	UUID getUniqueId();
	Player getPlayer();
}
