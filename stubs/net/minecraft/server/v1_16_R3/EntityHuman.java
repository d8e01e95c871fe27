// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import com.mojang.authlib.GameProfile;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;

public class EntityHuman extends EntityLiving {
	private final GameProfile profile;

	public EntityHuman(CraftEntity bukkitEntity) {
		super(bukkitEntity);
		this.profile = new GameProfile();
	}

	public GameProfile getProfile() { return profile; }
}
