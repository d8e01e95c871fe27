package se.pelnetra.procosmetics.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.user.User;

/**
 * Cancellable, so listeners can veto the equip. Listeners share one flag, so the last call to
 * setCancelled decides what the caller reads.
 */
public class PlayerPreEquipCosmeticEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();

	private final User user;
	private final Player player;
	private final AbstractCosmeticType cosmeticType;

	/**
	 * Starts false, so the event counts as allowed unless a listener cancels it.
	 */
	private boolean cancelled;

	public PlayerPreEquipCosmeticEvent(User user, Player player, AbstractCosmeticType cosmeticType) {
		this.user = user;
		this.player = player;
		this.cosmeticType = cosmeticType;
	}

	/**
	 * Get the User that is trying to equip the cosmetic.
	 *
	 * @return The user
	 */
	public User getUser() {
		return user;
	}

	/**
	 * Get the Player that is trying to equip the cosmetic.
	 *
	 * @return The player
	 */
	public Player getPlayer() {
		return player;
	}

	/**
	 * Get the cosmetic that is about to be equipped.
	 *
	 * @return The cosmetic type
	 */
	public AbstractCosmeticType getCosmeticType() {
		return cosmeticType;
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

	/**
	 * Bukkit needs this static method to register listeners, and it must return the same list as
	 * getHandlers.
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}
}
