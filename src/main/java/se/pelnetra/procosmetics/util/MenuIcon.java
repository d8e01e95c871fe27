/*
 * Named menu icons whose items come from the plugin's menu manager, looked up by the key each
 * constant carries, e.g. LEFT_ARROW by "left-arrow".
 */
package se.pelnetra.procosmetics.util;

import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;

/**
 * Menu icons served from menu.yml under their key.
 */
public enum MenuIcon {

    LEFT_ARROW("left-arrow"),
    RIGHT_ARROW("right-arrow");

    private final String key;

    MenuIcon(String key) {
        this.key = key;
    }

    public ItemStack getItemStack() {
        return ProCosmetics.getPlugin().getMenuManager().getItemBuilder(key).getItemStack();
    }
}
