package se.pelnetra.procosmetics;

import io.netty.channel.Channel;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.user.User;

/**
 * The cosmetics command: opens the main 3D menu, or closes it when it is open.
 */
public class CosmeticsCommand implements CommandExecutor {

    private final ProCosmetics cosmetics;

    public CosmeticsCommand(ProCosmetics cosmetics) {
        this.cosmetics = cosmetics;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) return true;
        Player player = (Player) sender;
        User user = cosmetics.getUserManager().getUser(player);
        // A closed menu cannot be reopened until its reset task allows it again
        if (user == null || !user.isCanOpen()) return true;

        // The buttons are clicked through the player's use-entity packets
        Channel channel = cosmetics.getNMSEntityManager().getNMSHandler().getChannel(player);
        if (channel.pipeline().get(Menu3DClickHandler.NAME) == null) {
            channel.pipeline().addBefore("packet_handler", Menu3DClickHandler.NAME, new Menu3DClickHandler(cosmetics, player));
        }
        new MainMenu3D(cosmetics, user).open();
        return true;
    }
}
