// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.embedded.EmbeddedChannel;

/** The last handler, "packet_handler", of the player's channel: hands inbound packets to the connection. */
public class NetworkManager extends SimpleChannelInboundHandler<Packet<?>> {
	public final Channel channel;
	private final PlayerConnection connection;

	public NetworkManager(PlayerConnection connection) {
		this.connection = connection;
		this.channel = new EmbeddedChannel();
		channel.pipeline().addLast("packet_handler", this);
	}

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, Packet<?> packet) {
		if (packet instanceof PacketPlayInUseEntity) connection.a((PacketPlayInUseEntity) packet);
	}
}
