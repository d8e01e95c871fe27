// Stand-in for CraftBukkit (v1_15_R1), declarations only: not run.
package org.bukkit.craftbukkit.v1_15_R1;

import net.minecraft.server.v1_15_R1.WorldServer;

public class CraftWorld {
	public WorldServer getHandle() { return null; }
}
