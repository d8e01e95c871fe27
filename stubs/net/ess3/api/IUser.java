// Stand-in for Essentials' API (in-memory test server, not the real plug-in).
package net.ess3.api;

import org.bukkit.entity.Player;

public interface IUser {
	Player getBase();

}
