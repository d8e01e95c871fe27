/*
 * Builds version-specific implementations by reflection. The player handler and the NBT item
 * helper are created once, in the constructor. The entity, wrapper and equipment constructors are
 * kept, and each call builds a new object from them. A class that cannot be found leaves a null
 * constructor, which newInstance turns into a null result. A class that is found but fails to
 * construct raises IllegalStateException.
 */
package se.pelnetra.procosmetics.nms;

import java.lang.reflect.Constructor;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.util.AbstractNBTItemStack;

/**
 * Picks the version folder from the server's CraftBukkit package (v1_16_R3 -> v1_16) and creates
 * that folder's classes. A folder without one of the classes leaves that part null.
 */
public class NMSEntityManager {

    private final String version;
    private final AbstractNMSPlayer nmsHandler;
    private final AbstractNBTItemStack nbtItemStack;
    private final Constructor<?> entityConstructor;
    private final Constructor<?> wrapperConstructor;
    private final Constructor<?> equipmentConstructor;

    public NMSEntityManager() {
        String craftPackage = Bukkit.getServer().getClass().getPackage().getName();
        // Example: the package "org.bukkit.craftbukkit.v1_16_R3" gives the revision "v1_16_R3".
        String revision = craftPackage.substring(craftPackage.lastIndexOf('.') + 1);
        // Cuts at the last underscore, so "v1_16_R3" becomes "v1_16". A revision without any
        // underscore makes substring throw StringIndexOutOfBoundsException.
        this.version = revision.substring(0, revision.lastIndexOf('_'));

        this.nmsHandler = (AbstractNMSPlayer) newInstance(findConstructor("NMSPlayer"));
        this.nbtItemStack = (AbstractNBTItemStack) newInstance(findConstructor("NBTItemStack"));
        // The same NMSEntity class is looked up twice and told apart by parameter types. This
        // constructor builds packet-only entities, and the next one wraps real ones.
        this.entityConstructor = findConstructor("NMSEntity", World.class, NMSEntityType.class);
        this.wrapperConstructor = findConstructor("NMSEntity", Entity.class);
        this.equipmentConstructor = findConstructor("NMSEquipment", Player.class, boolean.class);
    }

    /**
     * Creates a packet-only entity in the world; it is shown by one of its spawn methods.
     */
    public AbstractNMSEntity createEntity(World world, NMSEntityType type) {
        return (AbstractNMSEntity) newInstance(entityConstructor, world, type);
    }

    /**
     * Wraps a real entity.
     */
    public AbstractNMSEntity getNMSEntity(Entity entity) {
        return (AbstractNMSEntity) newInstance(wrapperConstructor, entity);
    }

    public PlayerProximityTask createEquipment(Player player, boolean autoStart) {
        // Returns null when the version folder has no NMSEquipment class with this public
        // constructor.
        return (PlayerProximityTask) newInstance(equipmentConstructor, player, autoStart);
    }

    public AbstractNMSPlayer getNMSHandler() {
        return nmsHandler;
    }

    public AbstractNBTItemStack getNBTItemStack() {
        return nbtItemStack;
    }

    private Constructor<?> findConstructor(String className, Class<?>... parameterTypes) {
        try {
            // For example, "se.pelnetra.procosmetics.v1_16.NMSPlayer". getConstructor only finds
            // public constructors with exactly these parameter types.
            return Class.forName("se.pelnetra.procosmetics." + version + "." + className).getConstructor(parameterTypes);
        } catch (ReflectiveOperationException e) {
            // Covers both a missing class and a missing constructor, so that part of the version
            // is simply absent.
            return null;
        }
    }

    private Object newInstance(Constructor<?> constructor, Object... arguments) {
        if (constructor == null) {
            return null;
        }

        try {
            return constructor.newInstance(arguments);
        } catch (ReflectiveOperationException e) {
            // Also covers an exception thrown inside the constructor, which arrives wrapped as
            // InvocationTargetException.
            throw new IllegalStateException("Could not create " + constructor.getDeclaringClass().getName(), e);
        }
    }
}
