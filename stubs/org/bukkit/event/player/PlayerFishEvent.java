// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.player;

import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Has no caught entity or experience; Bukkit's getCaught and getExpToDrop are absent.
 */
public class PlayerFishEvent extends PlayerEvent implements Cancellable {
	private FishHook hook;
	private State state;
	private boolean cancelled;
	private static final HandlerList handlers = new HandlerList();

	public PlayerFishEvent(Player player, FishHook hook, State state) {
		super(player);
		this.hook = hook;
		this.state = state;
	}

	public FishHook getHook() {
		return hook;
	}

	public State getState() {
		return state;
	}

	public enum State { FISHING, CAUGHT_FISH, CAUGHT_ENTITY, IN_GROUND, FAILED_ATTEMPT, REEL_IN, BITE }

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
