// Stand-in for the game server's own class (net.minecraft v1_15_R1), declarations only: not run.
package net.minecraft.server.v1_15_R1;

public class PlayerConnection {
	public NetworkManager networkManager;
}
