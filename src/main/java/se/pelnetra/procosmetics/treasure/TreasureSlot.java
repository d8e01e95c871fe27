package se.pelnetra.procosmetics.treasure;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * A location, a material and a legacy data value; only the data can change after construction.
 */
public class TreasureSlot {

    private final Location location;
    private final Material material;
    private int data;

    public TreasureSlot(Location location, Material material, int data) {
        this.location = location;
        this.material = material;
        this.data = data;
    }

    public Location getLocation() {
        return location;
    }

    public Material getMaterial() {
        return material;
    }

    public void setData(int data) {
        this.data = data;
    }

    public int getData() {
        return data;
    }
}
