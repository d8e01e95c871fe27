package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.api.events.PlayerUseGadgetEvent;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.Updatable;
import se.pelnetra.procosmetics.user.User;

/**
 * Base of every gadget: the gadget item sits in the hotbar slot GADGET_SLOT while equipped, a
 * click with it uses the gadget and onUpdate runs every tick.
 */
public abstract class AbstractGadget extends AbstractCosmetic<GadgetType> implements Updatable {

	/**
	 * The hotbar slot that holds the gadget item.
	 */
	public static final int GADGET_SLOT = 4;

	private ItemStack itemStack;

	public AbstractGadget(ProCosmetics plugin, User user, GadgetType type) {
		super(plugin, user, type, CosmeticCategory.GADGETS);
	}

	@Override
	protected void onEquip() {
		itemStack = type.getItemBuilder().getItemStack();
		player.getInventory().setItem(GADGET_SLOT, itemStack);

		startTimer(plugin, 0L, 1L);
	}

	@Override
	protected void onUnequip() {
		onGadgetUnequip();

		// The item is taken back only while it is still in its slot.
		PlayerInventory inventory = player.getInventory();
		ItemStack item = inventory.getItem(GADGET_SLOT);
		if (item != null && item.isSimilar(itemStack)) {
			inventory.setItem(GADGET_SLOT, null);
		}
	}

	@Override
	public void run() {
		onUpdate();
	}

	/**
	 * Named apart from onInteract, which the gadgets override without the annotation.
	 */
	@EventHandler
	public void onGadgetInteract(PlayerInteractEvent event) {
		if (event.getPlayer() != player || event.getAction() == Action.PHYSICAL) return;

		// getItem is the item of the hand that clicked, so the off hand's event is skipped.
		ItemStack item = event.getItem();
		if (item == null || !item.isSimilar(itemStack)) return;

		if (canInteract(event)) {
			// Keeps the item's own use (placing, throwing) from happening as well.
			event.setCancelled(true);
			performInteraction(event);
		}
	}

	/**
	 * Checked before a click uses the gadget; gadgets that are used another way return false.
	 */
	protected boolean canInteract(PlayerInteractEvent event) {
		return true;
	}

	/**
	 * Uses the gadget: the use event, cooldown, ammo and space checks, then onInteract. The event
	 * is null when the use starts elsewhere than a click.
	 */
	protected void performInteraction(PlayerInteractEvent event) {
		PlayerUseGadgetEvent useEvent = new PlayerUseGadgetEvent(user, player, this);
		plugin.getServer().getPluginManager().callEvent(useEvent);
		if (useEvent.isCancelled()) return;

		double cooldown = user.getCooldown(type);
		if (cooldown != -1) {
			player.sendMessage(getMessage("gadget-cooldown").replace("{time}", String.valueOf((int) Math.ceil(cooldown))));
			return;
		}

		if (type.usesAmmo() && user.getAmmo(type) < 1) {
			player.sendMessage(getMessage("no-ammo"));
			return;
		}

		if (!isEnoughSpace()) return;

		user.setCooldown(type, type.getCooldown());
		if (type.usesAmmo()) {
			user.addAmmo(type, -1);
		}

		onInteract(event);
	}

	private String getMessage(String key) {
		return plugin.getConfigManager().getConfig("messages").getString("messages.chat." + key);
	}

	/**
	 * Runs onUpdate on an asynchronous timer instead of the main thread.
	 */
	protected void setAsynchronousUpdate(boolean asynchronous) {
		this.asynchronous = asynchronous;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

	protected abstract void onInteract(PlayerInteractEvent event);

	protected abstract void onGadgetUnequip();

	protected abstract boolean isEnoughSpace();

	public abstract boolean unequipOnTeleport();
}
