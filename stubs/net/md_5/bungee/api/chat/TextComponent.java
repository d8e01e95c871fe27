// Stand-in for the BungeeCord chat API bundled with Spigot (not the real library).
package net.md_5.bungee.api.chat;

public class TextComponent extends BaseComponent {
	private final String text;

	public TextComponent(String text) {
		this.text = text;
	}

	/** The stand-in keeps the legacy colour codes in one component. */
	public static BaseComponent[] fromLegacyText(String text) {
		return new BaseComponent[]{new TextComponent(text)};
	}

	@Override
	public String toLegacyText() { return text; }
}
