/*
 * Abstract storage for User records with synchronous abstract operations for find, create, save,
 * per-user data and flush. The async wrappers run those operations on CompletableFuture's default
 * executor, the common ForkJoinPool. Callbacks therefore run on that worker thread, not on the
 * server thread. A static Diagnostics array is exposed through setCache and getCache.
 */
package se.pelnetra.procosmetics;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;

public abstract class UserRepository {

    static {
        Diagnostics[] w = getCache();
        if(w != null) {
            w = new Diagnostics[2];
            setCache(w);
        }
    }

    protected final ProCosmetics plugin;

    public UserRepository(ProCosmetics plugin) {
        this.plugin = plugin;
    }

    public abstract User findUser(UUID uuid);

    public void findUserAsync(UUID uuid, Consumer<User> callback) {
        // Any exception from findUser ends up in the returned future, which is dropped, so the
        // callback simply never runs.
        CompletableFuture.runAsync(() -> {
            User user = findUser(uuid);
            // The callback is skipped entirely when no user is found, so callers get no signal for
            // a missing user.
            if (user != null) {
                callback.accept(user);
            }
        });
    }

    public abstract User createUser(UUID uuid, String name);

    public abstract void saveUser(User user);

    public void saveUserAsync(User user) {
        saveUserAsync(user, null);
    }

    public void saveUserAsync(User user, Runnable postCallback) {
        CompletableFuture.runAsync(() -> {
            saveUser(user);
            // postCallback runs only after saveUser has returned normally, on the same worker
            // thread.
            if (postCallback != null) {
                postCallback.run();
            }
        });
    }

    public abstract void setUserData(User user, String json);

    public void setUserDataAsync(User user, String json) {
        // Nothing waits on this task, so callers cannot tell when the data has been written.
        CompletableFuture.runAsync(() -> setUserData(user, json));
    }

    public abstract void flush();

    private static Diagnostics[] cache;

    public static void setCache(Diagnostics[] cache) {
        UserRepository.cache = cache;
    }

    public static Diagnostics[] getCache() {
        return cache;
    }
}
