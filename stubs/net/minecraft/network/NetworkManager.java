// Stand-in for the game server's own class (net.minecraft 1.17-1.19), declarations only: not run.
package net.minecraft.network;

import io.netty.channel.Channel;

public class NetworkManager {
	public Channel m;
}
