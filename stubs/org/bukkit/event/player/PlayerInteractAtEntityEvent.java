// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.util.Vector;

public class PlayerInteractAtEntityEvent extends PlayerInteractEntityEvent {
	private Vector clickedPosition;
	private static final HandlerList handlers = new HandlerList();

	public PlayerInteractAtEntityEvent(Player who, Entity clickedEntity, Vector clickedPosition) {
		super(who, clickedEntity, EquipmentSlot.HAND);
		this.clickedPosition = clickedPosition;
	}

	public Vector getClickedPosition() {
		return clickedPosition;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
