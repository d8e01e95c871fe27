package se.pelnetra.procosmetics.cosmetic.mount;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.inventory.ItemStack;
import org.spigotmc.event.entity.EntityDismountEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.api.events.CosmeticEntitySpawnEvent;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.Updatable;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityUtils;
import se.pelnetra.procosmetics.util.RandomUtil;

/**
 * A real entity of the mount type's mob that the owner rides; leaving it unequips it.
 */
public abstract class AbstractMount extends AbstractCosmetic<MountType> implements Updatable {

    /**
     * Whether the mounts that toss items do so (mounts.toss-items).
     */
    protected static final boolean TOSS_ITEMS = ProCosmetics.getPlugin().getConfigManager().getConfig("mounts")
            .getBoolean("mounts.toss-items");

    /**
     * The mount entity, null while not equipped.
     */
    protected Entity entity;
    protected AbstractNMSEntity nmsEntity;

    public AbstractMount(ProCosmetics plugin, User user, MountType type) {
        super(plugin, user, type, CosmeticCategory.MOUNTS);
    }

    @Override
    protected void onEquip() {
        spawnEntity(player.getLocation());
        seatPlayer();
        startTimer(plugin, 0L, 1L);
    }

    /**
     * Spawn the mount again at a location, after a long teleport. The teleport moves the player
     * (and takes him off any vehicle) after its event, so he is seated again on the next tick.
     *
     * @param location The new location of the mount
     */
    public void spawn(Location location) {
        if (!isEquipped()) {
            return;
        }

        spawnEntity(location);
        plugin.getServer().getScheduler().runTaskLater(plugin, this::seatPlayer, 1L);
    }

    private void spawnEntity(Location location) {
        removeEntity();

        entity = location.getWorld().spawnEntity(location, type.getEntityType());
        EntityUtils.markEntity(entity);
        nmsEntity = plugin.getNMSEntityManager().getNMSEntity(entity);

        plugin.getServer().getPluginManager().callEvent(new CosmeticEntitySpawnEvent(user, player, entity));

        onMountEquip();
    }

    private void seatPlayer() {
        if (entity != null && player.getVehicle() != entity) {
            entity.setPassenger(player);
        }
    }

    private void removeEntity() {
        if (entity != null) {
            // Cleared first, so the dismount this causes is not taken for the owner leaving
            Entity old = entity;
            entity = null;
            nmsEntity = null;

            old.eject();
            old.remove();
        }
    }

    @Override
    public void run() {
        onUpdate();

        // Lay the trail under the mount while its rider moves
        if (hasBlockTrail() && entity != null && user.isMoving() && player.getVehicle() == entity) {
            List<ItemStack> blocks = getTrailBlocks();

            plugin.getBlockRestoreManager().setBlockTemporarily(entity.getLocation().subtract(0, 1, 0).getBlock(),
                    blocks.get(RandomUtil.randomInt(0, blocks.size() - 1)), true, 3L);
        }
    }

    @Override
    protected void onUnequip() {
        removeEntity();
    }

    /**
     * The owner leaving the mount unequips it.
     */
    @EventHandler
    public void onEvent(EntityDismountEvent event) {
        if (event.getEntity() == player && event.getDismounted() == entity) {
            unequip(false);
        }
    }

    /**
     * Called each time the mount entity is spawned, to set it up
     */
    public abstract void onMountEquip();

    public abstract boolean hasCustomMovement();

    public abstract boolean hasPlayerTracker();

    /**
     * @return Whether the mount lays getTrailBlocks() under itself while ridden
     */
    public abstract boolean hasBlockTrail();

    /**
     * @return The blocks of the trail, one picked at random per block laid
     */
    @Nonnull
    public List<ItemStack> getTrailBlocks() {
        return Collections.emptyList();
    }
}
