// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import java.util.LinkedHashSet;
import java.util.Set;

public class ScoreboardTeam extends ScoreboardTeamBase {
	private final String name;
	private final Set<String> players = new LinkedHashSet<>();
	private EnumTeamPush collisionRule = EnumTeamPush.ALWAYS;

	/**
	 * The scoreboard is ignored here; the real team keeps it.
	 */
	public ScoreboardTeam(Scoreboard scoreboard, String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public Set<String> getPlayerNameSet() { return players; }
	public EnumTeamPush getCollisionRule() { return collisionRule; }
	public void setCollisionRule(EnumTeamPush collisionRule) { this.collisionRule = collisionRule; }
}
