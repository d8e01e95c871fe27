// Stand-in for the BungeeCord chat API bundled with Spigot (not the real library).
package net.md_5.bungee.api;

public enum ChatMessageType {
	ACTION_BAR
}
