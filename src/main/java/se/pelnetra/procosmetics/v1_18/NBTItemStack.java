/*
 * Marks and reads string keys on a Bukkit item through a server-side copy of it made by
 * CraftItemStack.asNMSCopy, using a tag compound that is either taken from the copy or newly made,
 * depending on the copy's r().
 */
package se.pelnetra.procosmetics.v1_18;

import net.minecraft.nbt.NBTTagCompound;

import org.bukkit.craftbukkit.v1_18_R2.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.util.AbstractNBTItemStack;
import se.pelnetra.procosmetics.util.Diagnostics;

public class NBTItemStack extends AbstractNBTItemStack {

    private static Diagnostics[] diagnostics;

    static {
        if (getDiagnostics() == null) {
            setDiagnostics(new Diagnostics[1]);
        }
    }

    @Override
    public void mark(ItemStack item, String key) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        NBTTagCompound tag = nmsItem.r() ? nmsItem.s() : new NBTTagCompound();
        tag.a(key, key);
        nmsItem.c(tag);
        // Only the copy was changed, so the mark reaches the caller's item only through this meta
        // rebuilt from the copy; read and has leave the item unchanged.
        item.setItemMeta(CraftItemStack.getItemMeta(nmsItem));
    }

    @Override
    public String read(ItemStack item, String key) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        NBTTagCompound tag = nmsItem.r() ? nmsItem.s() : new NBTTagCompound();
        return tag.l(key);
    }

    @Override
    public boolean has(ItemStack item, String key) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        NBTTagCompound tag = nmsItem.r() ? nmsItem.s() : new NBTTagCompound();
        return tag.e(key);
    }

    public static void setDiagnostics(Diagnostics[] diagnostics) {
        NBTItemStack.diagnostics = diagnostics;
    }

    public static Diagnostics[] getDiagnostics() {
        return diagnostics;
    }
}
