/*
 * Scheduled task that lets the user of a Menu3D open it again when it runs, but only if that
 * player is still online.
 */
package se.pelnetra.procosmetics;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class CanOpenResetTask extends BukkitRunnable {

    final Menu3D owner;

    CanOpenResetTask(Menu3D owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Player player = owner.user.getPlayer();
        if (player != null && player.isOnline()) {
            owner.user.setCanOpen(true);
        }
    }

}
