// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerBedEnterEvent extends PlayerEvent implements Cancellable {
	private Block bed;
	private BedEnterResult bedEnterResult;
	private boolean cancelled;
	private static final HandlerList handlers = new HandlerList();

	public PlayerBedEnterEvent(Player who, Block bed, BedEnterResult bedEnterResult) {
		super(who);
		this.bed = bed;
		this.bedEnterResult = bedEnterResult;
		// Starts cancelled unless OK; setCancelled(false) here clears that, while Bukkit still
		// denies it without setUseBed.
		cancelled = bedEnterResult != BedEnterResult.OK;
	}

	public Block getBed() {
		return bed;
	}

	public BedEnterResult getBedEnterResult() {
		return bedEnterResult;
	}

	public enum BedEnterResult { OK, NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, TOO_FAR_AWAY, NOT_SAFE, OTHER_PROBLEM }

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
