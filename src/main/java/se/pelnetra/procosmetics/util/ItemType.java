/*
 * Item kinds held by cosmetics, each bound to one Material.
 */
package se.pelnetra.procosmetics.util;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Items the cosmetics hold.
 */
public enum ItemType {

    EGG_BASKET(Material.EGG);

    private final Material material;

    ItemType(Material material) {
        this.material = material;
    }

    /**
     * Builds a new single-item stack on each call, so callers can change it without affecting
     * others.
     */
    public ItemStack getItem() {
        return new ItemStack(material);
    }
}
