// Stand-in for CraftBukkit (v1_18_R2), declarations only: not run.
package org.bukkit.craftbukkit.v1_18_R2.entity;

import net.minecraft.server.level.EntityPlayer;

public class CraftPlayer {
	public EntityPlayer getHandle() { return null; }
}
