package se.pelnetra.procosmetics;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import standin.Console;

/**
 * Drives the stand-in server the way its console is typed, for the tests. One server runs per JVM,
 * so each test uses its own players, each joined at its own spot far from the others.
 */
public final class Game {

	private static int spots;

	static {
		// A fresh data folder, so the config files come from this build's resources
		try (Stream<Path> files = Files.walk(Path.of(System.getProperty("standin.dataDir", "target/plugins")))) {
			files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		} catch (IOException e) {
			// nothing to clear
		}
	}

	public static final Console CONSOLE = Console.get();

	private Game() {
	}

	/**
	 * Runs typed lines and returns what they printed
	 */
	public static String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			out.append(CONSOLE.run(line));
		}
		return out.toString();
	}

	/**
	 * Joins a player as an operator and moves him to a spot of his own, 300 blocks from the others
	 */
	public static Player join(String name) {
		run("join " + name, "op " + name, name + " tp " + (++spots * 300 + 0.5) + " 64 0.5");
		return Bukkit.getPlayerExact(name);
	}

	public static User user(String name) {
		return ProCosmetics.getPlugin().getUserManager().getUser(Bukkit.getPlayerExact(name));
	}

	/**
	 * Clicks a cosmetic in its category menu, as the player does, and returns what that printed
	 */
	public static String click(String name, CosmeticCategory category, String key) {
		ProCosmetics.getPlugin().getMenuManager().openCategoryMenu(user(name), category);
		return run(name + " inv " + category.getTypes().indexOf(category.getType(key)));
	}

	public static Entity entity(int id) {
		return CONSOLE.getServer().getEntity(id);
	}

	public static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}
}
