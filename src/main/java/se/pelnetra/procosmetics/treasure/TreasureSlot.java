package se.pelnetra.procosmetics.treasure;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * A location, a material and a count; only the count can change after construction.
 */
public class TreasureSlot {

    private final Location location;
    private final Material material;
    private int count;

    public TreasureSlot(Location location, Material material, int count) {
        this.location = location;
        this.material = material;
        this.count = count;
    }

    public Location getLocation() {
        return location;
    }

    public Material getMaterial() {
        return material;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
