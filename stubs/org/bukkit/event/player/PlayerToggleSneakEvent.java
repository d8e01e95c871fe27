// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Carries no sneaking flag; Bukkit's isSneaking is absent here.
 */
public class PlayerToggleSneakEvent extends PlayerEvent implements Cancellable {
	private boolean cancelled;
	private static final HandlerList handlers = new HandlerList();

	public PlayerToggleSneakEvent(Player player) {
		super(player);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
