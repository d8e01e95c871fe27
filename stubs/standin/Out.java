// Stand-in for the game server: every line players would see is printed here, one line each.
package standin;

public final class Out {
	private static final StringBuilder kept = new StringBuilder();
	public static boolean quiet;

	private Out() {
	}

	public static synchronized void line(String line) {
		if (!quiet) System.out.println(line);
		kept.append(line).append('\n');
	}

	/** A location as "x y z" with two decimals. */
	public static String at(org.bukkit.Location l) {
		return String.format(java.util.Locale.ROOT, "%.2f %.2f %.2f", l.getX(), l.getY(), l.getZ());
	}

	public static String volume(float volume, float pitch) {
		return String.format(java.util.Locale.ROOT, " (volume %.1f, pitch %.1f)", volume, pitch);
	}

	/** Returns what was printed since the last call, and forgets it. */
	public static synchronized String take() {
		String s = kept.toString();
		kept.setLength(0);
		return s;
	}
}
