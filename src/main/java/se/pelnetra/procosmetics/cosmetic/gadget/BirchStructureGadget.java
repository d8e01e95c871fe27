/*
 * Builds a small structure of birch fences, a ladder, prismarine blocks, stairs, a slab and a
 * birch pressure plate around the player, turned to the nearest quarter of their facing, and
 * clears it after the gadget's duration. Stepping on the plate without sneaking spawns an
 * invisible, gravity-free armor stand above the origin and seats the stepper on it. onUpdate then
 * moves the seat along a curved path down the stair side, and at tick 44 removes it and launches
 * the rider. onInteract and the plate handler set the shared state, and onGadgetUnequip resets it.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.material.MaterialData;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.BlockFaceUtil;
import se.pelnetra.procosmetics.util.EntityUtils;
import se.pelnetra.procosmetics.util.MathUtil;
import se.pelnetra.procosmetics.util.RandomUtil;

public class BirchStructureGadget extends AbstractGadget {

    /**
     * Maps each block offset from origin, before rotation, to the material placed there. The map
     * is shared by all instances and filled once at class load. The layout has 20 distinct
     * offsets; a repeated offset would replace the earlier entry.
     */
    private static final Map<Vector, MaterialData> blockPalette = new HashMap();

    static {
        buildStructure();
    }

    /**
     * Layout: fence posts stand in two columns at x = -1 and x = 1, z = 1, heights 0 to 4. A
     * ladder sits at x = 0, z = 0, heights 0 to 3. Prismarine at (0, 3, 1) lies under the plate at
     * (0, 4, 1). Stairs at (0, 2, 2) and (0, 1, 3) step down to prismarine at (0, 0, 4) and a slab
     * at (0, 0, 5).
     */
    private static void buildStructure() {
        MaterialData birchFence = new MaterialData(Material.BIRCH_FENCE);
        Arrays.asList(
                new Vector(-1, 0, 1),
                new Vector(-1, 1, 1),
                new Vector(-1, 2, 1),
                new Vector(-1, 3, 1),
                new Vector(-1, 4, 1),
                new Vector(1, 0, 1),
                new Vector(1, 1, 1),
                new Vector(1, 2, 1),
                new Vector(1, 3, 1),
                new Vector(1, 4, 1)
        ).forEach((offset) -> {
            blockPalette.put(offset, birchFence);
        });

        MaterialData prismarine = new MaterialData(Material.PRISMARINE);
        Arrays.asList(
                new Vector(0, 3, 1),
                new Vector(0, 0, 4)
        ).forEach((offset) -> {
            blockPalette.put(offset, prismarine);
        });
        blockPalette.put(new Vector(0, 4, 1), new MaterialData(Material.BIRCH_PRESSURE_PLATE));

        MaterialData prismarineStairs = new MaterialData(Material.PRISMARINE_STAIRS);
        Arrays.asList(
                new Vector(0, 2, 2),
                new Vector(0, 1, 3)
        ).forEach((offset) -> {
            blockPalette.put(offset, prismarineStairs);
        });

        blockPalette.put(new Vector(0, 0, 5), new MaterialData(Material.PRISMARINE_SLAB));

        MaterialData ladder = new MaterialData(Material.LADDER);
        Arrays.asList(
                new Vector(0, 0, 0),
                new Vector(0, 1, 0),
                new Vector(0, 2, 0),
                new Vector(0, 3, 0)
        ).forEach((offset) -> {
            blockPalette.put(offset, ladder);
        });
    }


    private Location origin;
    private Location pressurePlateLocation;
    private AbstractNMSEntity seatEntity;
    private int animationTick;

    private final List<Block> placedBlocks = new ArrayList();

    public BirchStructureGadget(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type);
    }

    @Override
    protected void onInteract(PlayerInteractEvent event) {
        // Gets and rounds player's location.
        this.origin = this.player.getLocation();
        // Centering on the block middle means tiny rounding errors from the rotation can't tip a
        // target into a neighbouring block.
        this.origin.setX(this.origin.getBlockX() + 0.5D);
        this.origin.setZ(this.origin.getBlockZ() + 0.5D);
        // Rounds player's yaw to nearest 90 degree angle.
        float yaw = 90.0F * (Math.round(this.origin.getYaw() / 90.0F) & 3);
        this.origin.setYaw(yaw);
        // A zero pitch makes origin.getDirection() horizontal, which the launch at tick 44 relies
        // on.
        this.origin.setPitch(0.0F);
        // Sets up rotation variables.
        double rotationAngle = -MathUtil.toRadians(this.origin.getYaw());
        BlockFace face = BlockFaceUtil.fromYaw(yaw);
        // Loops through every block in the palette.
        for (Map.Entry<Vector, MaterialData> entry : blockPalette.entrySet()) {
            Vector vector = entry.getKey();
            // Offsets are rotated on a clone, so the shared palette keys stay unchanged.
            vector = RandomUtil.rotateAroundAxisY(vector.clone(), rotationAngle);
            MaterialData data = entry.getValue();
            Block block = this.origin.clone().add(vector).getBlock();
            // The type is set before the block data is read, so the Directional check below sees
            // the new block.
            block.setType(data.getItemType());

            if (data.getItemType() == Material.BIRCH_PRESSURE_PLATE) {
                // Remembered so that the plate handlers react only to this gadget's plate.
                this.pressurePlateLocation = block.getLocation();
            }

            BlockData blockData = block.getBlockData();
            // Directional blocks such as the ladder and the stairs are turned to the snapped
            // facing.
            if (blockData instanceof Directional) {
                Directional directional = (Directional) blockData;
                directional.setFacing(face);
                block.setBlockData(directional);
            }

            EntityUtils.markBlock(block);

            this.placedBlocks.add(block);
        }

        // Schedules onGadgetUnequip after the type's duration in ticks to remove the structure.
        plugin.getServer().getScheduler().runTaskLater(plugin, this::onGadgetUnequip, type.getDurationInTicks());
    }

    @Override
    public void onUpdate() {
        if (seatEntity != null) {
            // If the rider has dismounted, the ride ends: the seat is removed and the animation
            // stops.
            if (seatEntity.getEntity().getPassenger() == null) {
                seatEntity.getEntity().remove();
                seatEntity = null;
                return;
            }

            // The tick is read as degrees and multiplied by 4, so the angle grows 4 degrees per
            // tick. At the start tick 22 (88 degrees) the offset is about (0, 2.85, 1.50), and at
            // tick 43 (172 degrees) it is about (0, -1.16, 5.37), so the seat descends and moves
            // out along the stairs.
            double angle = Math.toRadians(this.animationTick) * 4.0;
            double x = -Math.abs(Math.sin(angle)) * 4.5;
            double y = -Math.abs(Math.cos(angle)) * 4.2;

            Vector offset = new Vector(0.0, 3 + y, 6 + x);
            // Rotated by the same angle as the blocks, so the path follows the structure's facing.
            offset = RandomUtil.rotateAroundAxisY(offset, -MathUtil.toRadians(this.origin.getYaw()));

            seatEntity.setPositionRotation(origin.clone().add(offset));

            animationTick++;

            // Six ticks after mounting at tick 22, a wither shoot sound plays for the owner.
            if (animationTick == 28) {
                player.playSound(player.getLocation(), Sound.ENTITY_WITHER_SHOOT, 0.5F, 0.5F);
            }

            if (animationTick == 44) {
                // The passenger and direction are captured before the seat is removed.
                final Entity passenger = seatEntity.getEntity().getPassenger();
                final Vector direction = origin.getDirection();
                seatEntity.getEntity().remove();
                // Launch the former passenger one tick later.
                plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                    if (passenger instanceof Player && ((Player) passenger).isOnline()) {
                        // The launch adds half the horizontal facing plus 0.4 upward to the
                        // current velocity. multiply changes the vector it is called on, but
                        // getDirection returns a new vector each call.
                        passenger.setVelocity(passenger.getVelocity().add(direction.multiply(0.5)
                                .add(new Vector(0, 0.4, 0))));
                    }
                }, 1);
                seatEntity = null;
            }
        }
    }

    @Override
    protected void onGadgetUnequip() {
        // Blocks are set to air with physics off. After one call the list is empty and the seat is
        // null, so an immediate second call changes nothing.
        if (this.seatEntity != null) {
            this.seatEntity.getEntity().remove();
            this.seatEntity = null;
        }

        this.placedBlocks.forEach((block) -> {
            block.setType(Material.AIR, false);

            EntityUtils.unmarkBlock(block);
        });
        this.placedBlocks.clear();

        this.pressurePlateLocation = null;
        this.origin = null;
    }

    @Override
    protected boolean isEnoughSpace() {
        Location location = this.player.getLocation().getBlock().getLocation();

        // Standing on the ground is checked first, so an airborne player gets only that message.
        if (!player.isOnGround()) {
            player.sendMessage(plugin.getConfigManager().getConfig("messages").getString("messages.chat.must-stand-on-ground"));
            return false;
        }

        List<Block> blocks = RandomUtil.getBlocksAround(location, 5.0, 4.0);

        // Every block that getBlocksAround returns for the player's block must be air. A single
        // non-air block fails the check, and an empty list passes.
        boolean hasSpace = blocks.stream().noneMatch((b) -> b.getType() != Material.AIR);
        if (!hasSpace) {
            player.sendMessage(plugin.getConfigManager().getConfig("messages").getString("messages.chat.not-enough-space"));
            return false;
        }

        return true;
    }

    @Override
    public boolean unequipOnTeleport() {
        return true;
    }

    @EventHandler
    public void onPressurePlate(PlayerInteractEvent event) {
        if (event.getAction() == Action.PHYSICAL) {
            Block block = event.getClickedBlock();

            if (block == null) {
                return;
            }

            // Before any structure exists pressurePlateLocation is null, and equals(null) is
            // false, so such events are ignored.
            if (block.getType() != Material.BIRCH_PRESSURE_PLATE || !block.getLocation().equals(this.pressurePlateLocation)) {
                return;
            }

            // Any non-sneaking player, not only the owner, may mount, but only while no seat
            // exists.
            if (seatEntity == null && !event.getPlayer().isSneaking()) {
                // The spawn callback configures the stand and sets seatEntity before the stand is
                // added to the world.
                ArmorStand entity = pressurePlateLocation.getWorld().spawn(this.origin.clone().add(0.0, 4.0, 0.0), ArmorStand.class, stand -> {
                    EntityUtils.markEntity(stand);
                    stand.setBasePlate(false);
                    stand.setVisible(false);
                    stand.setGravity(false);
                    stand.setInvulnerable(true);

                    seatEntity = this.plugin.getNMSEntityManager().getNMSEntity(stand);
                    seatEntity.setNoClip(true);
                });
                // Set passenger after spawning the base entity.
                entity.setPassenger(event.getPlayer());
                // The ride starts at tick 22 so that the path begins at its upper end.
                this.animationTick = 22;
            }

            // Stepping on this plate is cancelled whether or not a ride starts, so the plate
            // itself is never pressed.
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntityInteract(EntityInteractEvent event) {
        if (event.getBlock().getType() == Material.BIRCH_PRESSURE_PLATE && event.getBlock().getLocation().equals(this.pressurePlateLocation)) {
            // Non-player entities are likewise kept from pressing this plate.
            event.setCancelled(true);
        }
    }
}
