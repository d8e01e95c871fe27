/*
 * A repeating scheduler task that launches green burst fireworks at one location and detonates
 * each of them two ticks after spawning. Each run spawns a firework in the world of the owner's
 * location, gives it a single green burst with no flicker or trail, and marks it through
 * EntityUtils. It then schedules the detonation and counts the run. The run on which the counter
 * has reached 18 cancels the task, so a fresh task launches nineteen fireworks.
 */
package se.pelnetra.procosmetics.treasure;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;

import se.pelnetra.procosmetics.util.EntityUtils;

class LegendaryFireworkTask extends BukkitRunnable {
        /**
         * This counts completed runs and starts at 0; it is compared before being incremented.
         */
        int ticks;
        final Location location;
        final TreasureOpener owner;

        LegendaryFireworkTask(TreasureOpener owner, Location location) {
            this.owner = owner;
            this.location = location;
        }

        @Override
        public void run() {
            // The world comes from the owner's location, but the firework spawns at this task's
            // own location.
            Firework firework = owner.location.getWorld().spawn(location, Firework.class);
            FireworkMeta meta = firework.getFireworkMeta();

            String[] labels = TreasureOpener.getStrings();

            meta.addEffect(FireworkEffect.builder()
                    .flicker(false)
                    .trail(false)
                    .with(FireworkEffect.Type.BURST)
                    .withColor(Color.GREEN)
                    .withFade(Color.GREEN)
                    .build());
            firework.setFireworkMeta(meta);
            EntityUtils.markEntity(firework);

            // Detonating two ticks later makes the firework burst near where it spawned instead of
            // flying upward first.
            owner.plugin.getServer().getScheduler().runTaskLater(owner.plugin, firework::detonate, 2L);

            if (ticks >= 18) {
                cancel();
                if (labels == null)
                    return;
            }
            ticks++;

        }
}
