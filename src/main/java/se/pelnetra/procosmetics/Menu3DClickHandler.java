package se.pelnetra.procosmetics;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;

/**
 * Reads a player's inbound use-entity packets. When the entity is the slime of one of the
 * buttons of the player's 3D menu, that button's item is run on the main thread.
 */
public class Menu3DClickHandler extends ChannelInboundHandlerAdapter {

    static final String NAME = "procosmetics_menu";

    private final ProCosmetics cosmetics;
    private final Player player;

    public Menu3DClickHandler(ProCosmetics cosmetics, Player player) {
        this.cosmetics = cosmetics;
        this.player = player;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (msg.getClass().getSimpleName().equals("PacketPlayInUseEntity")) {
            int entityId = ReflectionUtil.getField(msg.getClass(), "a").getInt(msg);
            cosmetics.getServer().getScheduler().runTask(cosmetics, () -> click(entityId));
        }
        super.channelRead(ctx, msg);
    }

    private void click(int entityId) {
        User user = cosmetics.getUserManager().getUser(player);
        // A right click sends more than one packet; only the first of a tick is a click
        if (user == null || user.get3DMenu() == null || !user.isMenuClickable()) return;

        for (MenuButton button : user.get3DMenu().getButtons()) {
            if (button.getItem() != null && button.getDisplay().getSlimeEntity().getEntityId() == entityId) {
                user.setMenuClickable(false);
                cosmetics.getServer().getScheduler().runTask(cosmetics, () -> user.setMenuClickable(true));
                button.getItem().click(player);
                return;
            }
        }
    }
}
