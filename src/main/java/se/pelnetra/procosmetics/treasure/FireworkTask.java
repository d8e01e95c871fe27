/*
 * Spawns one burst firework at a fixed location each time it runs and detonates it two ticks
 * later. The burst is fuchsia and fades to purple. The owning TreasureOpener supplies the world
 * and the plugin. The task counts its own runs and cancels itself after the eleventh.
 */
package se.pelnetra.procosmetics.treasure;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;

import se.pelnetra.procosmetics.util.EntityUtils;

class FireworkTask extends BukkitRunnable {

    final TreasureOpener owner;
    final Location location;
    /**
     * Number of runs so far, starting at zero.
     */
    int detonations;

    FireworkTask(TreasureOpener owner, Location location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void run() {
        // Spawn Firework
        Firework firework = owner.player.getWorld().spawn(location, Firework.class);
        FireworkMeta meta = firework.getFireworkMeta();
        FireworkEffect.Builder builder = FireworkEffect.builder();

        builder.flicker(false)
                .trail(false)
                .with(FireworkEffect.Type.BURST)
                .withColor(Color.FUCHSIA)
                .withFade(Color.PURPLE);

        // Set firework properties
        meta.addEffect(builder.build());
        firework.setFireworkMeta(meta);
        EntityUtils.markEntity(firework);

        // Detonate it two ticks later
        owner.plugin.getServer().getScheduler().runTaskLater(owner.plugin, firework::detonate, 2L);

        // Cancel the task once the counter has reached 10
        if(detonations >= 10) {
            cancel();
        }
        detonations++;
    }
}
