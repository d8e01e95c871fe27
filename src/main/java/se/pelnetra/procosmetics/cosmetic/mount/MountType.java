package se.pelnetra.procosmetics.cosmetic.mount;

import org.bukkit.entity.EntityType;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.util.CosmeticIcon;

/**
 * A mount loaded from mounts.yml, with the mob that is spawned for it.
 */
public class MountType extends AbstractCosmeticType {

    // Set in register(), which runs before the field initializers of this class
    private EntityType entityType;

    public MountType(String key, String category, CosmeticIcon icon) {
        super(key, category, icon);
    }

    @Override
    protected void register() {
        entityType = EntityType.valueOf(plugin.getConfigManager().getConfig(category).getString(getPath() + ".entity"));
        CosmeticCategory.MOUNTS.register(this);
    }

    /**
     * Get the mob that is spawned as the mount
     *
     * @return The entity type of the mount
     */
    public EntityType getEntityType() {
        return entityType;
    }

    public static void loadTypes() {
        new MountType("flying-train", "mounts", (plugin, user, type) -> new ArmorStandMount(plugin, user, (MountType) type));
        new MountType("reindeer", "mounts", (plugin, user, type) -> new DeadBushHorseMount(plugin, user, (MountType) type));
        new MountType("unicorn", "mounts", (plugin, user, type) -> new RainbowHorseMount(plugin, user, (MountType) type));
        new MountType("skeleton-horse", "mounts", (plugin, user, type) -> new SkeletonHorseMount(plugin, user, (MountType) type));
        new MountType("zombie-horse", "mounts", (plugin, user, type) -> new ZombieHorseMount(plugin, user, (MountType) type));
    }
}
