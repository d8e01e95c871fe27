/*
 * Lets a player sleep when the server judged the bed not safe but no real monster is near it.
 * Monsters are searched for in a box around the bed.
 */
package se.pelnetra.procosmetics;

import java.util.Iterator;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

import se.pelnetra.procosmetics.util.EntityUtils;

public class BedEnterListener implements Listener {

	@EventHandler
	public void onPlayerBedEnter(PlayerBedEnterEvent event) {
	    String[] flags = FlowFlags.get();
		if (event.getBedEnterResult() == PlayerBedEnterEvent.BedEnterResult.NOT_SAFE) {
			Player player = event.getPlayer();
			boolean monsterNearby = false;
			// The box reaches 8 blocks either way on x and z and 5 up or down, so a monster 6
			// blocks east counts and one 9 blocks east does not.
			Iterator<Entity> iterator = player.getWorld().getNearbyEntities(event.getBed().getLocation(), 8, 5, 8).iterator();
			while (iterator.hasNext()) {
			    Entity entity = iterator.next();
			    // without flags only the first nearby entity is looked at
			    if(flags == null) {
			        monsterNearby = entity instanceof Monster;
			        break;
			    }
			    if(entity instanceof Monster && !EntityUtils.isCosmeticEntity(entity)) {
                    monsterNearby = true;
                    if(flags != null) {
                        break;
                    }
                }
                if(flags != null)continue;
			}
			if (!monsterNearby) {
				event.setCancelled(false);
			}
		}
	}
}
