/*
 * Marks, reads and tests string keys in an item's NBT tag by converting the Bukkit item to an NMS
 * copy and working on that copy's tag.
 */
package se.pelnetra.procosmetics.v1_15;

import net.minecraft.server.v1_15_R1.NBTTagCompound;

import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.util.AbstractNBTItemStack;

public class NBTItemStack extends AbstractNBTItemStack {

    @Override
    public void mark(ItemStack item, String key) {
        net.minecraft.server.v1_15_R1.ItemStack stack = CraftItemStack.asNMSCopy(item);
        // With no tag, a fresh compound is used; the same fallback in read and has makes a tagless
        // item report no keys instead of failing.
        NBTTagCompound tag = (stack.hasTag()) ? stack.getTag() : new NBTTagCompound();
        // The key is stored as its own value, so has(item, key) finds it.
        tag.setString(key, key);
        stack.setTag(tag);
        // asNMSCopy works on a copy, so the new tag reaches the passed item only by writing its
        // meta back here.
        item.setItemMeta(CraftItemStack.getItemMeta(stack));
    }

    @Override
    public String read(ItemStack item, String key) {
        net.minecraft.server.v1_15_R1.ItemStack stack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = (stack.hasTag()) ? stack.getTag() : new NBTTagCompound();
        return tag.getString(key);
    }

    @Override
    public boolean has(ItemStack item, String key) {
        net.minecraft.server.v1_15_R1.ItemStack stack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = (stack.hasTag()) ? stack.getTag() : new NBTTagCompound();
        return tag.hasKey(key);
    }
}
