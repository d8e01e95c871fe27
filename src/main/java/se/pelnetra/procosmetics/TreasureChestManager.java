/*
 * Builds its lists once in the constructor and then listens on its own: a right-click on a
 * station's block is cancelled and handed to open, and a joining player is shown the display of
 * every idle station. A station is busy while it has an animation; a user is busy while opening.
 * open takes one key before starting an animation and gives it back if the start throws, so a
 * failed start costs no key.
 */
package se.pelnetra.procosmetics;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import se.pelnetra.procosmetics.treasure.Treasure;
import se.pelnetra.procosmetics.treasure.TreasureStation;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ConfigSection;

/**
 * Loads the treasures and the treasure stations from treasures.yml. Right-clicking a station's
 * chest with a key for a treasure opens that treasure there.
 */
public class TreasureChestManager implements Listener {

    private final ProCosmetics plugin;
    private final ConfigSection config;

    private final List<Treasure> treasures = new ArrayList<>();
    private final List<TreasureStation> stations = new ArrayList<>();

    public TreasureChestManager(ProCosmetics plugin) {
        this.plugin = plugin;
        // The ConfigManager saves treasures.yml from the plugin jar first when it is missing.
        this.config = plugin.getConfigManager().getConfig("treasures");

        // Treasures keep the key order of this section, which decides the one open picks when a
        // user has keys for several.
        for (String name : config.getKeys("treasures")) {
            treasures.add(new Treasure(config, name));
        }

        for (String name : config.getKeys("stations")) {
            // String.valueOf turns a missing world value into the text "null", so getWorld
            // receives a name instead of null.
            World world = plugin.getServer().getWorld(String.valueOf(config.getString("stations." + name + ".world")));

            // A station whose world is not loaded is left out and never matches a click.
            if (world == null) {
                plugin.getLogger().warning("The world of the " + name + " treasure station does not exist!");
                continue;
            }
            stations.add(new TreasureStation(plugin, config, name, world));
        }

        // Registered last, once both lists are filled.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onStationClick(PlayerInteractEvent event) {
        Block block = event.getClickedBlock();

        // Only right-clicks on a block, so air clicks and left-clicks pass through untouched.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK || block == null) {
            return;
        }

        for (TreasureStation station : stations) {
            // Location.equals compares the world, x, y, z, yaw and pitch, so the station's
            // location must equal the block's location exactly.
            if (station.getLocation().equals(block.getLocation())) {
                // Cancelled so the clicked block does not also react to the click as usual.
                event.setCancelled(true);
                open(event.getPlayer(), station);
                return;
            }
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        for (TreasureStation station : stations) {
            // Stations with a running animation are skipped for the joining player.
            if (station.getAnimation() == null) {
                station.getDisplay().spawn(event.getPlayer());
            }
        }
    }

    // Opens the first treasure the player has a key for: takes a key, then starts its animation
    // (a start that fails gives the key back and resets the station)
    private void open(Player player, TreasureStation station) {
        User user = plugin.getUserManager().getUser(player);

        if (user == null) {
            return;
        }

        // One treasure at a time per user and per station; both checks come before any key is
        // taken.
        if (user.isOpeningTreasure() || station.getAnimation() != null) {
            player.sendMessage(config.getString("messages.station-in-use"));
            return;
        }

        for (Treasure treasure : treasures) {
            if (user.getTreasureKeys(treasure) > 0) {
                // The key is taken before the start: with 1 key the user has 0 during the start,
                // and back to 1 if it throws.
                user.giveTreasureKeys(treasure, -1);

                try {
                    station.setAnimation(treasure.createAnimation(plugin, station, user));
                    user.setCurrentStation(station);
                } catch (Exception | LinkageError e) {
                    plugin.getLogger().log(Level.WARNING, "Could not open the " + treasure.getName() + " treasure", e);
                    user.giveTreasureKeys(treasure, 1);
                    station.reset();
                }
                // Returns after the first treasure with a key, whether its start worked or not.
                return;
            }
        }

        // Reached only when no treasure has a key for this user, including when no treasures are
        // loaded.
        player.sendMessage(config.getString("messages.no-keys"));
    }

    public List<Treasure> getTreasures() {
        return treasures;
    }
}
