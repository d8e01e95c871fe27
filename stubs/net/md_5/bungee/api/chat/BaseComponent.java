// Stand-in for the BungeeCord chat API bundled with Spigot (not the real library).
package net.md_5.bungee.api.chat;

public abstract class BaseComponent {
	public abstract String toLegacyText();

	public static String toLegacyText(BaseComponent... components) {
		StringBuilder text = new StringBuilder();
		for (BaseComponent component : components) text.append(component.toLegacyText());
		return text.toString();
	}
}
