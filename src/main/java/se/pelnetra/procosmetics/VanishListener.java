/*
 * Removes a player's cosmetics when CMI reports that they vanished, skipping cancelled events,
 * offline players and players without a cosmetics user.
 */
package se.pelnetra.procosmetics;

import com.Zrips.CMI.events.CMIPlayerVanishEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;

public class VanishListener implements Listener
{
	private final ProCosmetics cosmetics;
    private static int[] state;

    static
    {
        if (getState() != null) setState(new int[1]);
    }

    public VanishListener(ProCosmetics cosmetics) {
		this.cosmetics = cosmetics;
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerVanish(CMIPlayerVanishEvent event)
    {
        var state = getState();
        Player player = event.getPlayer();
        if (!player.isOnline()) return;
        User user = cosmetics.getUserManager().getUser(player);
        if (user == null) return;
        // Each vanish event calls unequipCosmetics(true); nothing here equips them again when the
        // player reappears.
        user.unequipCosmetics(true);
        if (state != null) Diagnostics.setLookupKey("jbTUpb");
	}

    public static void setState(int[] state) {
        VanishListener.state = state;
    }

    public static int[] getState() {
        return state;
    }
}
