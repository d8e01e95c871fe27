package se.pelnetra.procosmetics.cosmetic;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.api.events.PlayerEquipCosmeticEvent;
import se.pelnetra.procosmetics.api.events.PlayerPreEquipCosmeticEvent;
import se.pelnetra.procosmetics.api.events.PlayerUnequipCosmeticEvent;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;

/**
 * A cosmetic of one user. While equipped it is stored on the user, listens to events and may run
 * a timer started with startTimer.
 *
 * @param <T> The cosmetic type
 */
public abstract class AbstractCosmetic<T extends AbstractCosmeticType> extends Diagnostics implements Listener {

	protected final ProCosmetics plugin;
	protected final User user;
	protected final Player player;
	protected final T type;
	protected final CosmeticCategory category;
	private boolean equipped;

	public AbstractCosmetic(ProCosmetics plugin, User user, T type, CosmeticCategory category) {
		this.plugin = plugin;
		this.user = user;
		this.player = user.getPlayer();
		this.type = type;
		this.category = category;
	}

	/**
	 * Equips the cosmetic, replacing the one the user has in this category, unless a listener
	 * cancels the PlayerPreEquipCosmeticEvent.
	 *
	 * @param now Whether the cosmetic is equipped right away
	 */
	public void equip(boolean now) {
		if (equipped) {
			return;
		}
		PlayerPreEquipCosmeticEvent preEquipEvent = new PlayerPreEquipCosmeticEvent(user, player, type);
		plugin.getServer().getPluginManager().callEvent(preEquipEvent);
		if (preEquipEvent.isCancelled()) {
			return;
		}

		user.unequipCosmetic(category, true);
		user.setCosmetic(category, this);
		equipped = true;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		onEquip();
		plugin.getServer().getPluginManager().callEvent(new PlayerEquipCosmeticEvent(user, player, type));
	}

	/**
	 * Unequips the cosmetic. It stays stored on the user, so it can be equipped again.
	 *
	 * @param fully Whether the cosmetic is fully unequipped
	 */
	public void unequip(boolean fully) {
		if (!equipped) {
			return;
		}
		equipped = false;
		onUnequip();
		reset();
		HandlerList.unregisterAll(this);
		plugin.getServer().getPluginManager().callEvent(new PlayerUnequipCosmeticEvent(player, type));
	}

	public boolean isEquipped() {
		return equipped;
	}

	public Player getPlayer() {
		return player;
	}

	public T getCosmeticType() {
		return type;
	}

	/**
	 * Called when the cosmetic is equipped
	 */
	protected abstract void onEquip();

	/**
	 * Called when the cosmetic is unequipped, before its timer stops
	 */
	protected void onUnequip() {
	}
}
