// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutScoreboardTeam implements Packet<Object> {
	private final String text;

	/** Mode 0 creates the team on the client, 1 removes it. */
	public PacketPlayOutScoreboardTeam(ScoreboardTeam team, int mode) {
		text = "PacketPlayOutScoreboardTeam " + team.getName() + (mode == 1 ? " removed" : " created collision=" + team.getCollisionRule() + " members=" + team.getPlayerNameSet());
	}

	@Override
	public String toString() { return text; }
}
