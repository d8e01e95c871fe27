// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;

public class EntityPlayer extends EntityHuman {
	public final PlayerConnection playerConnection;

	public EntityPlayer(CraftEntity bukkitEntity) {
		super(bukkitEntity);
		this.playerConnection = new PlayerConnection(this);
	}
}
