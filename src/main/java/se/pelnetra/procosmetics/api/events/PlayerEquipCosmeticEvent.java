package se.pelnetra.procosmetics.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.user.User;

/**
 * Not cancellable, so listeners can only react to it. PlayerPreEquipCosmeticEvent is the
 * cancellable counterpart.
 */
public class PlayerEquipCosmeticEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final User user;
	private final Player player;
	private final AbstractCosmeticType cosmeticType;

	public PlayerEquipCosmeticEvent(User user, Player player, AbstractCosmeticType cosmeticType) {
		this.user = user;
		this.player = player;
		this.cosmeticType = cosmeticType;
	}

	/**
	 * Get the user that equipped the cosmetic
	 *
	 * @return The user
	 */
	public User getUser() {
		return user;
	}

	/**
	 * Get the player that equipped the cosmetic.
	 *
	 * @return The player
	 */
	public Player getPlayer() {
		return player;
	}

	/**
	 * Get the cosmetic that was equipped
	 *
	 * @return The cosmetic
	 */
	public AbstractCosmeticType getCosmeticType() {
		return cosmeticType;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	/**
	 * Bukkit looks up this static method by reflection when it registers listeners, so it must
	 * return the same list as getHandlers.
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}
}
