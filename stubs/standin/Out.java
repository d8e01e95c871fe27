// Stand-in for the game server: every line players would see is printed here, one line each.
package standin;

public final class Out {
	private static final StringBuilder kept = new StringBuilder();
	public static final java.util.Set<String> hidden = new java.util.HashSet<>();

	private Out() {
	}

	public static synchronized void line(String line) {
		if (hidden.stream().noneMatch(line::contains)) System.out.println(line);
		kept.append(line).append('\n');
	}

	public static String at(org.bukkit.Location l) {
		return String.format(java.util.Locale.ROOT, "%.2f %.2f %.2f", l.getX(), l.getY(), l.getZ());
	}

	public static String volume(float volume, float pitch) {
		return String.format(java.util.Locale.ROOT, " (volume %.1f, pitch %.1f)", volume, pitch);
	}

	public static synchronized String take() {
		String s = kept.toString();
		kept.setLength(0);
		return s;
	}
}
