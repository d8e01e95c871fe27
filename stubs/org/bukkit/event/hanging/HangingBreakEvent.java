// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.hanging;

import org.bukkit.entity.Hanging;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Unlike Bukkit's event, this carries no removal cause, and getCause is absent.
 */
public class HangingBreakEvent extends HangingEvent implements Cancellable {
	private boolean cancelled;
	private static final HandlerList handlers = new HandlerList();

	public HangingBreakEvent(Hanging hanging) {
		super(hanging);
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
