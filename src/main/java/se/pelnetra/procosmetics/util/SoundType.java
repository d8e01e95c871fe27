package se.pelnetra.procosmetics.util;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * The sounds of the cosmetics, named as the server's sounds; a sound renamed in 1.16 also carries
 * its new name.
 */
public enum SoundType {

    BLOCK_CHEST_OPEN,
    BLOCK_STONE_BREAK,
    ENTITY_BAT_HURT,
    ENTITY_BAT_TAKEOFF,
    ENTITY_BLAZE_AMBIENT,
    ENTITY_CAT_HURT,
    ENTITY_CHICKEN_EGG,
    ENTITY_COW_AMBIENT,
    ENTITY_CREEPER_PRIMED,
    ENTITY_DONKEY_ANGRY,
    ENTITY_ENDER_DRAGON_DEATH,
    ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_GENERIC_EXPLODE,
    ENTITY_HORSE_ARMOR,
    ENTITY_HORSE_LAND,
    ENTITY_HORSE_SADDLE,
    ENTITY_IRON_GOLEM_HURT,
    ENTITY_ITEM_PICKUP,
    ENTITY_LEASH_KNOT_BREAK,
    ENTITY_MAGMA_CUBE_JUMP,
    ENTITY_PIG_AMBIENT,
    ENTITY_RABBIT_JUMP,
    ENTITY_SHEEP_AMBIENT,
    ENTITY_SLIME_ATTACK,
    ENTITY_SLIME_JUMP,
    ENTITY_SPIDER_HURT,
    ENTITY_WITHER_BREAK_BLOCK,
    ENTITY_WITHER_DEATH,
    ENTITY_WITHER_SHOOT,
    ENTITY_WOLF_HOWL,
    ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR,
    ENTITY_ZOMBIE_PIGMAN_HURT("ENTITY_ZOMBIFIED_PIGLIN_HURT"),
    ITEM_FLINTANDSTEEL_USE,
    UI_BUTTON_CLICK;

    private final String newName;

    SoundType() {
        this(null);
    }

    SoundType(String newName) {
        this.newName = newName;
    }

    private Sound getSound() {
        return Sound.valueOf(newName != null && ServerVersion.isAtLeast(MinecraftVersion.v1_16) ? newName : name());
    }

    /**
     * Plays the sound at the location, heard by the players near it.
     */
    public void play(Location location, float volume, float pitch) {
        location.getWorld().playSound(location, getSound(), volume, pitch);
    }

    /**
     * Plays the sound at the player, heard by that player only.
     */
    public void play(Player player, float volume, float pitch) {
        player.playSound(player.getLocation(), getSound(), volume, pitch);
    }
}
