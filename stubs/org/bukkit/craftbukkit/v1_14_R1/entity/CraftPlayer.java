// Stand-in for CraftBukkit (v1_14_R1), declarations only: not run.
package org.bukkit.craftbukkit.v1_14_R1.entity;

import net.minecraft.server.v1_14_R1.EntityPlayer;

public class CraftPlayer {
	public EntityPlayer getHandle() { return null; }
}
