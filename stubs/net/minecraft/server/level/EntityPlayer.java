// Stand-in for the game server's own class (net.minecraft 1.17-1.19), declarations only: not run.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.network.PlayerConnection;

public class EntityPlayer {
	public PlayerConnection b;

	public GameProfile fq() { return null; }
}
