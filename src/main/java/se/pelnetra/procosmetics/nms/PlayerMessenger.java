/*
 * Sends a message to a player's action bar through the Spigot chat API; the class holds only
 * static methods.
 */
package se.pelnetra.procosmetics.nms;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public final class PlayerMessenger {

    private PlayerMessenger() {
    }

    /**
     * Shows the message in the player's action bar.
     */
    public static void send(Player player, String message) {
        // fromLegacyText turns legacy colour codes in the message into chat components.
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
    }
}
