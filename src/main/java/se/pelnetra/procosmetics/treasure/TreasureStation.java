package se.pelnetra.procosmetics.treasure;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.util.BlockUtil;
import se.pelnetra.procosmetics.util.ConfigSection;
import se.pelnetra.procosmetics.util.MinecraftVersion;
import se.pelnetra.procosmetics.util.ServerVersion;

/**
 * A treasure station loaded from {@code stations.<name>} in treasures.yml: a chest at the station
 * location with a name above it. While a treasure is opened, the animation builds a platform on
 * the slots around it and places chests at the chest locations; {@link #reset()} restores it.
 */
public class TreasureStation {

    // Chest positions around the station, on top of the platform
    private static final int[][] CHESTS = {{3, 0}, {-3, 0}, {0, 3}, {0, -3}, {2, 2}, {-2, -2}, {-2, 2}, {2, -2}};

    private final Location location;
    private final List<TreasureSlot> slots = new ArrayList<>();
    private final List<Location> chestLocations = new ArrayList<>();
    private final AbstractNMSEntity display;

    private TreasureAnimation animation;

    public TreasureStation(ProCosmetics plugin, ConfigSection config, String name, World world) {
        String path = "stations." + name + ".";

        this.location = new Location(world, config.getInt(path + "x"), config.getInt(path + "y"), config.getInt(path + "z"));

        // Slot 0 is the station chest, slot 1 the block under it. Slots 2-45 are the platform
        // around slot 1, built by the animation in three rings: 2-5, 22-25 and 38-45 take the
        // treasure's stair block, the others its body block.
        slots.add(new TreasureSlot(location.clone(), Material.CHEST, 0));
        addSlot(0, 0);
        addRing(1, 1, 1, 1);
        addRing(1, 0, 0, 1);
        addRing(2, -1, 1, 1);
        addRing(2, 2, 2, 1);
        addRing(3, -1, 1, 1);
        addRing(3, -2, 2, 4);

        for (int[] chest : CHESTS) {
            chestLocations.add(location.clone().add(chest[0] + 0.5, 0, chest[1] + 0.5));
        }

        this.display = plugin.getNMSEntityManager().createEntity(world, NMSEntityType.ARMOR_STAND);
        display.setInvisible(true);
        display.setArmorStandSmall(true);
        display.setCustomName(config.getString(path + "display"));
        display.setPositionRotation(location.clone().add(0.5, 0.9, 0.5));

        reset();
    }

    // Records the block at the offset below the station with its current material and data
    @SuppressWarnings("deprecation")
    private void addSlot(int x, int z) {
        Block block = location.clone().add(x, -1, z).getBlock();
        slots.add(new TreasureSlot(block.getLocation(), block.getType(), block.getData()));
    }

    // Adds the four sides of the ring at this distance, at the offsets along each side
    private void addRing(int distance, int from, int to, int step) {
        for (int offset = from; offset <= to; offset += step) {
            addSlot(distance, offset);
            addSlot(-distance, -offset);
            addSlot(-offset, distance);
            addSlot(offset, -distance);
        }
    }

    /**
     * Puts every slot back to its recorded block, the station chest included, and shows the
     * display again.
     */
    public void reset() {
        for (TreasureSlot slot : slots) {
            Block block = slot.getLocation().getBlock();

            if (ServerVersion.isNewerThan(MinecraftVersion.v1_12)) {
                BlockUtil.replaceBlock(block, slot.getMaterial(), null);
            } else {
                block.setType(slot.getMaterial());
                BlockUtil.orientBlock(block, slot.getData());
            }
        }
        display.spawn();
    }

    public Location getLocation() {
        return location;
    }

    public List<TreasureSlot> getSlots() {
        return slots;
    }

    public List<Location> getChestLocations() {
        return chestLocations;
    }

    public AbstractNMSEntity getDisplay() {
        return display;
    }

    public TreasureAnimation getAnimation() {
        return animation;
    }

    public void setAnimation(TreasureAnimation animation) {
        this.animation = animation;
    }
}
