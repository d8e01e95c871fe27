package se.pelnetra.procosmetics.v1_17;

import net.minecraft.nbt.NBTTagCompound;

import org.bukkit.craftbukkit.v1_17_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.util.AbstractNBTItemStack;

public class NBTItemStack extends AbstractNBTItemStack {

    @Override
    public void mark(ItemStack itemStack,
                          String key) {
        net.minecraft.world.item.ItemStack itemStack1 = CraftItemStack.asNMSCopy(itemStack);

        NBTTagCompound tagCompound = itemStack1.hasTag() ? itemStack1.getTag() : new NBTTagCompound();

        tagCompound.setString(key, key);
        itemStack1.setTag(tagCompound);
        itemStack.setItemMeta(CraftItemStack.getItemMeta(itemStack1));
    }

    @Override
    public String read(ItemStack itemStack,
                            String key) {
        net.minecraft.world.item.ItemStack itemStack1 = CraftItemStack.asNMSCopy(itemStack);

        // An untagged item reads through an empty compound, so a missing key returns the
        // compound's default string instead of failing.
        NBTTagCompound tagCompound = itemStack1.hasTag() ? itemStack1.getTag() : new NBTTagCompound();

        return tagCompound.getString(key);
    }

    @Override
    public boolean has(ItemStack itemStack,
                             String key) {
        net.minecraft.world.item.ItemStack itemStack1 = CraftItemStack.asNMSCopy(itemStack);

        NBTTagCompound tagCompound = itemStack1.hasTag() ? itemStack1.getTag() : new NBTTagCompound();

        // A tag of any type stored under key counts as a marker.
        return tagCompound.hasKey(key);
    }
}
