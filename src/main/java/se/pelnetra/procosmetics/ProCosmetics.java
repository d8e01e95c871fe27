/*
 * Plugin entry point. onEnable builds the managers in dependency order, loads every cosmetic type,
 * registers the listeners (some only when the plugin they react to is installed), starts the
 * movement tracker and creates users for players already online. onDisable unequips and saves
 * every user. The managers are reached through the getters, and the static instance through
 * getPlugin.
 */
package se.pelnetra.procosmetics;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import se.pelnetra.procosmetics.cosmetic.deatheffect.DeathEffectType;
import se.pelnetra.procosmetics.cosmetic.emote.EmoteType;
import se.pelnetra.procosmetics.cosmetic.gadget.GadgetType;
import se.pelnetra.procosmetics.cosmetic.miniature.MiniatureType;
import se.pelnetra.procosmetics.cosmetic.morph.MorphType;
import se.pelnetra.procosmetics.cosmetic.mount.MountType;
import se.pelnetra.procosmetics.cosmetic.particleeffect.ParticleEffectType;
import se.pelnetra.procosmetics.cosmetic.status.StatusType;
import se.pelnetra.procosmetics.nms.NMSEntityManager;
import se.pelnetra.procosmetics.user.User;

/**
 * The plugin: builds the managers, loads the cosmetic types and registers the listeners.
 */
public class ProCosmetics extends JavaPlugin {

    /**
     * Set in the constructor, so getPlugin returns the instance as soon as Bukkit creates the
     * plugin, before onEnable runs.
     */
    private static ProCosmetics plugin;

    private ConfigManager configManager;
    private NMSEntityManager nmsEntityManager;
    private PlaceholderManager placeholderManager;
    private EconomyManager economyManager;
    private BlockRestoreManager blockRestoreManager;
    private UserRepository storageDatabase;
    private UserManager userManager;
    private MenuManager menuManager;
    private TreasureChestManager treasureChestManager;

    public ProCosmetics() {
        plugin = this;
    }

    @Override
    public void onEnable() {
        // Built first because the MenuManager and TreasureChestManager constructors below read
        // their files through it.
        configManager = new ConfigManager(this);
        nmsEntityManager = new NMSEntityManager();
        placeholderManager = new PlaceholderManager();
        economyManager = new EconomyManager();
        blockRestoreManager = new BlockRestoreManager(this);
        // If the storage's class setup fails, storageDatabase stays null; UserManager then numbers
        // users from its own counter, and quit and disable skip saving.
        try {
            storageDatabase = new SqliteUserStorage(this);
        } catch (ExceptionInInitializerError e) {
            getLogger().warning("The user storage could not start, user data is kept in memory only: " + e.getCause());
        }
        userManager = new UserManager(this);

        // Every type is loaded before any user is created at the end of this method.
        GadgetType.loadTypes();
        MorphType.loadTypes();
        MountType.loadTypes();
        MiniatureType.loadTypes();
        EmoteType.loadTypes();
        ParticleEffectType.loadTypes();
        DeathEffectType.loadTypes();
        StatusType.loadTypes();

        // Both constructors register listeners, and the MenuManager also sets the cosmetics
        // command executor, so these follow the config and user managers they use.
        menuManager = new MenuManager(this);
        treasureChestManager = new TreasureChestManager(this);

        registerListeners(new PlayerJoinListener(this), new PlayerQuitListener(this), new PlayerDeathListener(this),
                new EntityDamageListener(this), new EntityBlockFormListener(), new HangingBreakListener(),
                new CustomSpawnListener(), new BedEnterListener(), new ProtectedItemDropListener(this),
                new TeleportListener(this));
        // Kept apart so a failing setup of this one listener logs a warning without stopping the
        // rest of onEnable.
        try {
            registerListeners(new ItemFrameListener(this));
        } catch (ExceptionInInitializerError e) {
            getLogger().warning("The item frame protection could not start: " + e.getCause());
        }
        PluginManager pluginManager = getServer().getPluginManager();
        // Vanish listeners are registered only when the plugin they react to is installed, checked
        // by its plugin name.
        if (pluginManager.getPlugin("CMI") != null) {
            registerListeners(new VanishListener(this), new UnvanishListener(this));
        }
        if (pluginManager.getPlugin("SuperVanish") != null || pluginManager.getPlugin("PremiumVanish") != null) {
            registerListeners(new PlayerShowListener(this));
        }
        if (pluginManager.getPlugin("Essentials") != null) {
            registerListeners(new VanishStatusChangeListener(this));
        }
        // Each run marks every user as moving or still by comparing their position with the one
        // from the previous run.
        new MovementTracker(this).startTimer(this, 4L, 4L);

        // Players already online, as after a reload, get no new join event, so their users are
        // created here.
        for (Player player : getServer().getOnlinePlayers()) {
            userManager.createUser(player);
        }
    }

    @Override
    public void onDisable() {
        // Null when onEnable stopped before the UserManager was built; then there is nothing to
        // save.
        if (userManager == null) {
            return;
        }
        for (User user : userManager.getUsers()) {
            // Same order as on quit: unequip first, then save when the storage started.
            user.unequipCosmetics(true);
            if (storageDatabase != null) {
                storageDatabase.saveUser(user);
            }
        }
    }

    /**
     * Each listener is registered with this plugin as its owner.
     */
    private void registerListeners(Listener... listeners) {
        for (Listener listener : listeners) {
            getServer().getPluginManager().registerEvents(listener, this);
        }
    }

    public static ProCosmetics getPlugin() {
        return plugin;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public NMSEntityManager getNMSEntityManager() {
        return nmsEntityManager;
    }

    public PlaceholderManager getPlaceholderManager() {
        return placeholderManager;
    }

    public EconomyManager getEconomyManager() {
        return economyManager;
    }

    public BlockRestoreManager getBlockRestoreManager() {
        return blockRestoreManager;
    }

    /**
     * @return The user storage, or null when it could not start
     */
    public UserRepository getStorageDatabase() {
        return storageDatabase;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public MenuManager getMenuManager() {
        return menuManager;
    }

    public TreasureChestManager getTreasureChestManager() {
        return treasureChestManager;
    }
}
