// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class PathfinderGoalSelector {
	private final Set<Object> d;

	PathfinderGoalSelector(Object... goals) {
		this.d = new LinkedHashSet<>(Arrays.asList(goals));
	}

	int size() { return d.size(); }
}
