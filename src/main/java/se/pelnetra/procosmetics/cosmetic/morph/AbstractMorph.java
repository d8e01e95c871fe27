package se.pelnetra.procosmetics.cosmetic.morph;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.Updatable;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.user.User;

/**
 * Disguises the owner as the mob of its morph type: a packet entity that follows the owner every
 * tick, shown to the other players (and to the owner only with self-view on) while the owner
 * himself is hidden from them.
 */
public abstract class AbstractMorph extends AbstractCosmetic<MorphType> implements Updatable {

    /**
     * The disguise, null while the morph is not equipped.
     */
    protected AbstractNMSEntity nmsEntity;
    /**
     * The owner's location, refreshed every tick before onUpdate, so changes made to it last one
     * tick at most.
     */
    protected Location location;

    private int cooldownTicks;
    private ItemStack heldItem;

    public AbstractMorph(ProCosmetics plugin, User user, MorphType type) {
        super(plugin, user, type, CosmeticCategory.MORPHS);
    }

    @Override
    protected void onEquip() {
        location = player.getLocation();

        nmsEntity = plugin.getNMSEntityManager().createEntity(player.getWorld(), type.getEntityType());
        nmsEntity.setPositionRotation(location);

        // Set up the disguise before it is shown
        onMorph();

        // The owner only sees his own disguise with self-view on
        if (user.hasSelfViewMorph()) {
            nmsEntity.removeMorphCollision(player);
        } else {
            nmsEntity.hide(player);
        }

        nmsEntity.spawn();

        for (Player other : plugin.getServer().getOnlinePlayers()) {
            if (other != player) {
                other.hidePlayer(plugin, player);
            }
        }

        startTimer(plugin, 0L, 1L);
    }

    @Override
    public void run() {
        location = player.getLocation();
        // Also shows the disguise to players who come near or into the owner's new world
        nmsEntity.teleport(location.clone());

        if (cooldownTicks > 0) {
            cooldownTicks--;
        }

        // Show the item the owner holds in the disguise's hand
        if (hasItemHoldAnimation()) {
            ItemStack item = player.getInventory().getItemInMainHand();

            if (!Objects.equals(item, heldItem)) {
                heldItem = item;
                nmsEntity.setMainHand(item);
                nmsEntity.sendEntityEquipmentPacket();
            }
        }

        onUpdate();
    }

    @Override
    protected void onUnequip() {
        onUnmorph();

        if (user.hasSelfViewMorph()) {
            nmsEntity.addMorphCollision(player);
        }

        nmsEntity.despawn();
        nmsEntity = null;

        for (Player other : plugin.getServer().getOnlinePlayers()) {
            other.showPlayer(plugin, player);
        }
    }

    /**
     * Swings the disguise's arm when the owner swings his, for morphs with an attack animation.
     */
    @EventHandler
    public void onArmSwing(PlayerInteractEvent event) {
        Action action = event.getAction();

        if (event.getPlayer() == player && hasAttackAnimation()
                && (action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK)) {
            nmsEntity.sendAnimationPacket(0);
        }
    }

    /**
     * Players who join while the owner is morphed see the disguise instead of him, from the next tick
     * on when they are near.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        if (event.getPlayer() != player) {
            event.getPlayer().hidePlayer(plugin, player);
        }
    }

    /**
     * Called once when the disguise is created, before it is shown
     */
    protected abstract void onMorph();

    /**
     * Called when the morph is removed, before the disguise is
     */
    protected abstract void onUnmorph();

    /**
     * @return Whether the disguise swings its arm when the owner does
     */
    protected abstract boolean hasAttackAnimation();

    /**
     * @return Whether the disguise holds the item the owner holds
     */
    protected abstract boolean hasItemHoldAnimation();

    /**
     * Can the ability be used: it is switched on and its cooldown has run out
     *
     * @return Whether the ability is ready
     */
    protected boolean canPerformAbility() {
        return !isCooldown() && type.hasAbility();
    }

    /**
     * Start the ability cooldown
     *
     * @param seconds The cooldown in seconds
     */
    protected void addCooldown(int seconds) {
        cooldownTicks = seconds * 20;
    }

    /**
     * @return Whether the ability cooldown still runs
     */
    protected boolean isCooldown() {
        return cooldownTicks > 0;
    }

    /**
     * Get the disguise entity
     *
     * @return The disguise, or null while not equipped
     */
    public AbstractNMSEntity getNmsEntity() {
        return nmsEntity;
    }
}
