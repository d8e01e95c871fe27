/*
 * Stores and looks up string markers in an item's NBT tag compound. Each method works on an NMS
 * copy of the Bukkit stack. Only mark writes back, by copying the edited item's meta onto the
 * original stack.
 */
package se.pelnetra.procosmetics.v1_17;

import net.minecraft.nbt.NBTTagCompound;

import org.bukkit.craftbukkit.v1_17_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.util.AbstractNBTItemStack;

public class NBTItemStack extends AbstractNBTItemStack {

    @Override
    public void mark(ItemStack itemStack,
                          String key) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(itemStack);

        // An untagged item gets a new empty compound, so the steps below never see a missing tag.
        NBTTagCompound tagCompound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // The key is also stored as its own value, so read returns the key itself for a marked
        // item.
        tagCompound.setString(key, key);
        nmsItem.setTag(tagCompound);
        // Changes so far touched only the copy; this line carries them back onto the caller's
        // stack.
        itemStack.setItemMeta(CraftItemStack.getItemMeta(nmsItem));
    }

    @Override
    public String read(ItemStack itemStack,
                            String key) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(itemStack);

        NBTTagCompound tagCompound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // Read-only: the new compound made for an untagged item is dropped and never saved.
        return tagCompound.getString(key);
    }

    @Override
    public boolean has(ItemStack itemStack,
                             String key) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(itemStack);

        NBTTagCompound tagCompound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // Checks only that the key exists, whatever type of value it holds.
        return tagCompound.hasKey(key);
    }
}
