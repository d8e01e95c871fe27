// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

public class BlockPosition {
	private final int x, y, z;

	public BlockPosition(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() { return x + "," + y + "," + z; }
}
