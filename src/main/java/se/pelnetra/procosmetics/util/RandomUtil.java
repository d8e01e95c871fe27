package se.pelnetra.procosmetics.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Random numbers, geometry and lookups around a location.
 */
public class RandomUtil {

    public static final Random random = new Random();

    /**
     * @return A random number from min (inclusive) to max (exclusive)
     */
    public static double randomBetween(double min, double max) {
        return min + random.nextDouble() * (max - min);
    }

    /**
     * @return A random number from min to max, both inclusive
     */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /**
     * Rotates the vector around the Y axis, in place
     *
     * @param vector  The vector
     * @param radians The angle
     * @return The same vector
     */
    public static Vector rotateAroundAxisY(Vector vector, double radians) {
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double x = vector.getX() * cos + vector.getZ() * sin;
        double z = -vector.getX() * sin + vector.getZ() * cos;
        return vector.setX(x).setZ(z);
    }

    /**
     * @return The players in the location's world within the radius
     */
    public static List<Player> getNearbyPlayers(Location location, double radius) {
        List<Player> players = new ArrayList<>();
        for (Player player : location.getWorld().getPlayers()) {
            if (player.getLocation().distanceSquared(location) <= radius * radius) {
                players.add(player);
            }
        }
        return players;
    }

    /**
     * @return The nearest player within the radius other than the excluded one, or null
     */
    public static Player getNearestPlayer(Player exclude, Location location, double radius) {
        Player nearest = null;
        double nearestDistance = radius * radius;
        for (Player player : getNearbyPlayers(location, radius)) {
            double distance = player.getLocation().distanceSquared(location);
            if (player != exclude && distance <= nearestDistance) {
                nearest = player;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    /**
     * Runs the action for each player within the radius other than the excluded one
     */
    public static void forEachNearbyPlayer(Player exclude, Location location, double radius, Consumer<Player> action) {
        for (Player player : getNearbyPlayers(location, radius)) {
            if (player != exclude) {
                action.accept(player);
            }
        }
    }

    /**
     * Launches the player horizontally away from the location
     *
     * @param player   The player
     * @param from     The location pushed away from
     * @param strength The horizontal speed
     * @param up       The upward speed
     */
    public static void knockback(Player player, Location from, double strength, double up) {
        Vector direction = player.getLocation().toVector().subtract(from.toVector()).setY(0);
        if (direction.lengthSquared() > 0) {
            direction.normalize().multiply(strength);
        }
        player.setVelocity(direction.setY(up));
    }

    /**
     * Pushes the player away from the location, along the line between them, and lifts it
     *
     * @param player   The player
     * @param from     The location pushed away from
     * @param strength The speed away from the location
     * @param up       The added upward speed
     */
    public static void pushAway(Player player, Location from, double strength, double up) {
        Vector direction = player.getLocation().toVector().subtract(from.toVector());
        if (direction.lengthSquared() > 0) {
            direction.normalize().multiply(strength);
        }
        player.setVelocity(direction.setY(direction.getY() + up));
    }

    /**
     * Runs the action at evenly spaced points of a circle, starting at a random angle
     *
     * @param center The center of the circle
     * @param points The number of points
     * @param radius The radius
     * @param height The height of the circle above the center
     * @param action The action, given a new location per point
     */
    public static void circleRandom(Location center, int points, double radius, double height, Consumer<Location> action) {
        double start = random.nextDouble() * 2 * Math.PI;
        for (int i = 0; i < points; i++) {
            double angle = start + i * 2 * Math.PI / points;
            action.accept(center.clone().add(Math.cos(angle) * radius, height, Math.sin(angle) * radius));
        }
    }

    /**
     * Get a location beside and ahead of a location, as seen along its yaw
     *
     * @param location The location
     * @param side     The distance to the side
     * @param forward  The distance ahead
     * @return A new location
     */
    public static Location offset(Location location, double side, double forward) {
        double yaw = Math.toRadians(location.getYaw());
        double cos = Math.cos(yaw);
        double sin = Math.sin(yaw);
        return location.clone().add(side * cos - forward * sin, 0, side * sin + forward * cos);
    }

    /**
     * @return The blocks within the horizontal radius of the location, from its level up to the
     * height above it
     */
    public static List<Block> getBlocksAround(Location location, double radius, double height) {
        List<Block> blocks = new ArrayList<>();
        int r = (int) radius;
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                if (x * x + z * z > radius * radius) {
                    continue;
                }
                for (int y = 0; y <= height; y++) {
                    blocks.add(location.clone().add(x, y, z).getBlock());
                }
            }
        }
        return blocks;
    }

    /**
     * @return The blocks within the radius of the location
     */
    public static List<Block> getNearbyBlocks(Location location, double radius) {
        List<Block> blocks = new ArrayList<>();
        int r = (int) Math.ceil(radius);
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    if (x * x + y * y + z * z <= radius * radius) {
                        blocks.add(location.clone().add(x, y, z).getBlock());
                    }
                }
            }
        }
        return blocks;
    }

    /**
     * @return The horizontal face of the block at the location that faces the target
     */
    public static BlockFace getBlockFace(Location target, Location location) {
        double x = target.getX() - location.getX();
        double z = target.getZ() - location.getZ();
        if (Math.abs(x) > Math.abs(z)) {
            return x > 0 ? BlockFace.EAST : BlockFace.WEST;
        }
        return z > 0 ? BlockFace.SOUTH : BlockFace.NORTH;
    }
}
