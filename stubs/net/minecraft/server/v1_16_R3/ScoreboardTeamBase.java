// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

public abstract class ScoreboardTeamBase {
	public enum EnumTeamPush {
		ALWAYS, NEVER
	}
}
