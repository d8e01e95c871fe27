// Stand-in for CraftBukkit (v1_18_R2), declarations only: not run.
package org.bukkit.craftbukkit.v1_18_R2;

import net.minecraft.server.level.WorldServer;

public class CraftWorld {
	public WorldServer getHandle() { return null; }
}
