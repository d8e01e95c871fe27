// Stand-in for the game server's own class (net.minecraft v1_14_R1), declarations only: not run.
package net.minecraft.server.v1_14_R1;

import com.mojang.authlib.GameProfile;

public class EntityPlayer {
	public PlayerConnection playerConnection;
	public int ping;

	public GameProfile getProfile() { return null; }
}
