/*
 * Marks and inspects items through 1.16 NBT by working on a server copy of the Bukkit stack. Only
 * mark changes the caller's stack, by copying the edited meta back.
 */
package se.pelnetra.procosmetics.v1_16;

import net.minecraft.server.v1_16_R3.NBTTagCompound;

import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.util.AbstractNBTItemStack;

public class NBTItemStack extends AbstractNBTItemStack {

	@Override
	public void mark(ItemStack stack, String key) {

		// convert to nms itemstack
		net.minecraft.server.v1_16_R3.ItemStack nmsStack = CraftItemStack.asNMSCopy(stack);
		// An item without a tag gets a new empty compound, so the write below has a target.
		NBTTagCompound nbt = (nmsStack.hasTag()) ? nmsStack.getTag() : new NBTTagCompound();
		// The key doubles as its value: mark(stack, "x") stores "x" = "x", so read(stack, "x")
		// then returns "x".
		nbt.setString(key, key);
		nmsStack.setTag(nbt);
		// The copy's tag is written back to the caller's stack.
		stack.setItemMeta(CraftItemStack.getItemMeta(nmsStack));

	}

	@Override
	public String read(ItemStack stack, String key) {

		net.minecraft.server.v1_16_R3.ItemStack nmsStack = CraftItemStack.asNMSCopy(stack);
		NBTTagCompound nbt = (nmsStack.hasTag()) ? nmsStack.getTag() : new NBTTagCompound();
		return nbt.getString(key);
	}

	@Override
	public boolean has(ItemStack stack, String key) {

		net.minecraft.server.v1_16_R3.ItemStack nmsStack = CraftItemStack.asNMSCopy(stack);
		NBTTagCompound nbt = (nmsStack.hasTag()) ? nmsStack.getTag() : new NBTTagCompound();
		return nbt.hasKey(key);
	}
}
