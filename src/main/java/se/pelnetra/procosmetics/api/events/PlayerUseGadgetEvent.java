package se.pelnetra.procosmetics.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import se.pelnetra.procosmetics.cosmetic.gadget.AbstractGadget;
import se.pelnetra.procosmetics.user.User;

/**
 * Cancellable, so listeners can stop the gadget use. The last listener to call setCancelled
 * decides the outcome the caller reads.
 */
public class PlayerUseGadgetEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();

	private final User user;
	private final Player player;
	private final AbstractGadget gadget;
	/**
	 * Starts false, so use is allowed unless a listener cancels it.
	 */
	private boolean cancelled;

	public PlayerUseGadgetEvent(User user, Player player, AbstractGadget gadget) {
		this.user = user;
		this.player = player;
		this.gadget = gadget;
	}

	/**
	 * Get the User that is trying to use the gadget.
	 *
	 * @return The user
	 */
	public User getUser() {
		return user;
	}

	/**
	 * Get the Player that is trying to use the gadget.
	 *
	 * @return The player
	 */
	public Player getPlayer() {
		return player;
	}

	/**
	 * Get the gadget that is about to be used.
	 *
	 * @return The gadget
	 */
	public AbstractGadget getGadget() {
		return gadget;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
