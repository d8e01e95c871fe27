// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.hanging;

import org.bukkit.entity.Hanging;
import org.bukkit.event.Event;

public abstract class HangingEvent extends Event {
	protected Hanging hanging;

	public HangingEvent(Hanging painting) {
		this.hanging = painting;
	}

	public Hanging getEntity() {
		return hanging;
	}
}
