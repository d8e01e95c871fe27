// Stand-in for Essentials' API (in-memory test server, not the real plug-in).
package net.ess3.api.events;

import net.ess3.api.IUser;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class VanishStatusChangeEvent extends Event implements Cancellable {
	private IUser affected;
	private boolean value;
	private boolean cancelled;
	private static final HandlerList handlers = new HandlerList();

	public VanishStatusChangeEvent(IUser affected, boolean value) {
		this.affected = affected;
		this.value = value;
	}

	public IUser getAffected() {
		return affected;
	}

	public boolean getValue() {
		return value;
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
