package se.pelnetra.procosmetics.util;

import org.bukkit.inventory.ItemStack;

/**
 * A string marker in an item's NBT; the key is stored as its own value.
 */
public abstract class AbstractNBTItemStack {

    public abstract void mark(ItemStack stack, String key);

    public abstract String read(ItemStack stack, String key);

    public abstract boolean has(ItemStack stack, String key);
}
