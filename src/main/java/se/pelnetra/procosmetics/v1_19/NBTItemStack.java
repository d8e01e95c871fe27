/*
 * Reads and writes string tags on Bukkit items. Each call converts the item to a server-side copy
 * and works on that copy's tag compound, with a static int buffer kept alongside.
 */
package se.pelnetra.procosmetics.v1_19;

import net.minecraft.nbt.NBTTagCompound;

import org.bukkit.craftbukkit.v1_19_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.util.AbstractNBTItemStack;

public class NBTItemStack extends AbstractNBTItemStack {

    private static int[] buffer;

    static {
        // The field has no initialiser, so it is still null when this block runs and the five-zero
        // array is installed.
        if (getBuffer() == null) {
            setBuffer(new int[]{0, 0, 0, 0, 0});
        }
    }

    @Override
    public void mark(ItemStack item, String nbtTag) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        NBTTagCompound tag = nmsItem.t() ? nmsItem.u() : new NBTTagCompound();
        tag.a(nbtTag, nbtTag);
        nmsItem.c(tag);
        // The tag was written to a copy, so the item's meta is rebuilt from that copy to carry the
        // change back onto the original stack.
        item.setItemMeta(CraftItemStack.getItemMeta(nmsItem));
    }

    @Override
    public String read(ItemStack item, String nbtTag) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        // An item without an existing compound is checked against a fresh empty one.
        NBTTagCompound tag = nmsItem.t() ? nmsItem.u() : new NBTTagCompound();

        return tag.l(nbtTag);
    }

    @Override
    public boolean has(ItemStack item, String nbtTag) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        NBTTagCompound tag = nmsItem.t() ? nmsItem.u() : new NBTTagCompound();

        return tag.e(nbtTag);
    }

    public static void setBuffer(int[] buffer) {
        NBTItemStack.buffer = buffer;
    }

    public static int[] getBuffer() {
        return buffer;
    }
}
