package se.pelnetra.procosmetics;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.user.User;

/**
 * Keeps one User per online player, loaded from the user storage. Without a storage the users
 * live in memory only, numbered from a counter.
 */
public class UserManager {

    private final ProCosmetics plugin;
    private final Map<UUID, User> users = new ConcurrentHashMap<>();
    private int lastId;

    public UserManager(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    /**
     * Loads the player's user from the storage, or creates a new one, and keeps it
     *
     * @param player The player
     * @return The user
     */
    public User createUser(Player player) {
        UUID uuid = player.getUniqueId();
        UserRepository storage = plugin.getStorageDatabase();
        User user = null;
        if (storage != null) {
            user = storage.findUser(uuid);
            if (user == null) {
                user = storage.createUser(uuid, player.getName());
            }
        }
        if (user == null) {
            user = new User(++lastId, uuid, player.getName());
        }
        users.put(uuid, user);
        return user;
    }

    /**
     * @return The user of the player, or null if the player has none
     */
    public User getUser(Player player) {
        return users.get(player.getUniqueId());
    }

    public Collection<User> getUsers() {
        return users.values();
    }

    public void removeUser(Player player) {
        users.remove(player.getUniqueId());
    }
}
