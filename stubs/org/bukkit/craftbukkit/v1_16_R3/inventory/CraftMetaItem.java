// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.Objects;

import net.minecraft.server.v1_16_R3.NBTTagCompound;

import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {
	private String displayName;
	/** The tags that the Bukkit meta has no field for */
	NBTTagCompound tag;

	public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
	public String getDisplayName() { return displayName == null ? "" : displayName; }
	public void setDisplayName(String name) { displayName = name; }

	@Override
	public CraftMetaItem clone() {
		try {
			// Copies field by field, so the copy shares this tag object; CraftBukkit's clone
			// copies its unhandled tags instead.
			return (CraftMetaItem) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || o.getClass() != getClass()) return false;
		CraftMetaItem m = (CraftMetaItem) o;
		return getDisplayName().equals(m.getDisplayName()) && Objects.equals(tag, m.tag);
	}

	@Override
	public int hashCode() {
		return Objects.hash(getDisplayName(), tag);
	}

	@Override
	public String toString() {
		return "meta{" + getDisplayName() + "}";
	}
}
