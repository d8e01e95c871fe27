/*
 * Keeps one server-side entity and mirrors it to clients with packets. spawn() picks the viewers
 * by world and range, and each later change goes through send(Packet) to the viewers who are
 * online and not hidden. The viewer and hidden sets together decide who gets packets: hide keeps a
 * player among the viewers but muted, and untrack drops one without a packet. For a packet-only
 * entity most setters change only the handle, so viewers see the change only after a matching
 * send...Packet or update call. A wrapped entity's teleport goes through Bukkit instead.
 */
package se.pelnetra.procosmetics.v1_16;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_16_R3.Entity;
import net.minecraft.server.v1_16_R3.EntityBat;
import net.minecraft.server.v1_16_R3.EntityCreeper;
import net.minecraft.server.v1_16_R3.EntityGuardian;
import net.minecraft.server.v1_16_R3.EntityHorseAbstract;
import net.minecraft.server.v1_16_R3.EntityInsentient;
import net.minecraft.server.v1_16_R3.EntityLiving;
import net.minecraft.server.v1_16_R3.EnumItemSlot;
import net.minecraft.server.v1_16_R3.Packet;
import net.minecraft.server.v1_16_R3.PacketPlayOutAnimation;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityStatus;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityVelocity;
import net.minecraft.server.v1_16_R3.PacketPlayOutScoreboardTeam;
import net.minecraft.server.v1_16_R3.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_16_R3.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_16_R3.PathfinderGoalSelector;
import net.minecraft.server.v1_16_R3.Scoreboard;
import net.minecraft.server.v1_16_R3.ScoreboardTeam;
import net.minecraft.server.v1_16_R3.ScoreboardTeamBase;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemStack;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.util.ReflectionUtil;

/**
 * A packet-only entity, created in a world without being added to it and sent only to the
 * players it is spawned to (its viewers), or a wrapped real entity, which has no viewers.
 */
public class NMSEntity extends AbstractNMSEntity {

    // Players within 48 blocks get the entity from spawn()
    private static final double SPAWN_RANGE_SQUARED = 48 * 48;

    /**
     * Not final, because setElderGuardian swaps in a new entity, which also gets a new entity id.
     */
    private Entity handle;
    /**
     * True only for the constructor that takes a real entity; teleport checks it.
     */
    private final boolean wrapped;
    /**
     * Insertion-ordered, so packets go out in the order players became viewers.
     */
    private final Set<UUID> viewers = new LinkedHashSet<>();
    /**
     * Survives despawn and spawn, so a hidden player stays hidden until show is called.
     */
    private final Set<UUID> hidden = new HashSet<>();
    /**
     * Non-null only while a despawn timer is pending.
     */
    private BukkitTask lifetimeTask;

    /**
     * Starts at 0, 0, 0 in the given world, so a position has to be set, for example by teleport,
     * before spawning it to players.
     */
    public NMSEntity(World world, NMSEntityType type) {
        this.handle = create(new Location(world, 0, 0, 0), type);
        this.wrapped = false;
    }

    public NMSEntity(org.bukkit.entity.Entity entity) {
        this.handle = ((CraftEntity) entity).getHandle();
        this.wrapped = true;
    }

    private static Entity create(Location location, NMSEntityType type) {
        return ((CraftWorld) location.getWorld()).createEntity(location, type.getEntityType().getEntityClass());
    }

    @Override
    public org.bukkit.entity.Entity getEntity() {
        return handle.getBukkitEntity();
    }

    @Override
    public int getEntityId() {
        return handle.getId();
    }

    @Override
    public Location getLocation() {
        return getEntity().getLocation();
    }

    /**
     * Example: a viewer 50 blocks away is at 2500 squared blocks, which is more than 2304, so he
     * is sent a destroy packet and dropped; the loop below then skips him for being too far.
     */
    @Override
    public void spawn() {
        Location location = getLocation();
        // A viewer who left the server or the world has lost the entity, one who went out of range loses
        // it now: each gets it again when he comes back
        viewers.removeIf(uuid -> {
            Player viewer = Bukkit.getServer().getPlayer(uuid);
            if (viewer == null || viewer.getWorld() != location.getWorld()) {
                return true;
            }
            if (viewer.getLocation().distanceSquared(location) > SPAWN_RANGE_SQUARED) {
                send(viewer, new PacketPlayOutEntityDestroy(getEntityId()));
                return true;
            }
            return false;
        });

        for (Player player : location.getWorld().getPlayers()) {
            UUID uuid = player.getUniqueId();

            // Existing viewers are skipped so no second spawn packet goes out, and hidden players
            // are skipped until show.
            if (!viewers.contains(uuid) && !hidden.contains(uuid) && player.getLocation().distanceSquared(location) <= SPAWN_RANGE_SQUARED) {
                spawn(player);
            }
        }
    }

    /**
     * Sends straight to this player, without the hidden check, then follows the spawn packet with
     * update so the new viewer also gets the current metadata and equipment. Living entities need
     * the living spawn packet, all others the plain one.
     */
    @Override
    public void spawn(Player player) {
        viewers.add(player.getUniqueId());
        send(player, handle instanceof EntityLiving ? new PacketPlayOutSpawnEntityLiving((EntityLiving) handle) : new PacketPlayOutSpawnEntity(handle));
        update(player);
    }

    /**
     * Cancels a pending lifetime timer first, so it cannot despawn again later. The destroy packet
     * reaches only viewers who are not hidden; the hidden set is kept.
     */
    @Override
    public void despawn() {
        if (lifetimeTask != null) {
            lifetimeTask.cancel();
            lifetimeTask = null;
        }
        send(new PacketPlayOutEntityDestroy(getEntityId()));
        viewers.clear();
    }

    /**
     * Clears the hidden mark first, so the spawn and every later broadcast reach this player.
     */
    @Override
    public void show(Player player) {
        hidden.remove(player.getUniqueId());
        spawn(player);
    }

    /**
     * The player stays a viewer, so show can bring the entity back; send(Packet) and spawn() skip
     * him meanwhile.
     */
    @Override
    public void hide(Player player) {
        hidden.add(player.getUniqueId());
        send(player, new PacketPlayOutEntityDestroy(getEntityId()));
    }

    /**
     * Equipment is sent without empty slots, and not at all when every slot is empty or the entity
     * is not living.
     */
    @Override
    public void update(Player player) {
        send(player, new PacketPlayOutEntityMetadata(getEntityId(), handle.getDataWatcher(), true));
        Packet<?> equipment = createEquipmentPacket(false);

        if (equipment != null) {
            send(player, equipment);
        }
    }

    /**
     * Sends no packet, for a player whose client no longer has the entity; spawn() may add him
     * again later.
     */
    @Override
    public void untrack(Player player) {
        viewers.remove(player.getUniqueId());
    }

    /**
     * A wrapped entity is moved by Bukkit, and its viewers are not used.
     */
    @Override
    public void teleport(Location location) {
        if (wrapped) {
            getEntity().teleport(location);
            return;
        }

        // On a world change every old viewer gets a destroy packet and is forgotten, and the
        // handle moves into the new world before its position is set.
        if (location.getWorld() != getLocation().getWorld()) {
            // Another world: gone for the old viewers
            send(new PacketPlayOutEntityDestroy(getEntityId()));
            viewers.clear();
            handle.spawnIn(((CraftWorld) location.getWorld()).getHandle());
        }
        // The position is set before spawn(), so remaining viewers get a teleport packet and newly
        // added ones spawn the entity at the new place.
        sendPositionRotationPacket(location);
        // Players who came near (or into the new world) get the entity too
        spawn();
    }

    @Override
    public void setPositionRotation(Location location) {
        handle.setPositionRotation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
    }

    /**
     * The handle is moved first because the teleport packet reads its position from the handle.
     */
    @Override
    public void sendPositionRotationPacket(Location location) {
        setPositionRotation(location);
        send(new PacketPlayOutEntityTeleport(handle));

        if (handle instanceof EntityInsentient) {
            // Yaw is scaled to 256 steps per full turn: 90 degrees gives 64, and 270 gives 192,
            // which the byte cast turns into -64.
            send(new PacketPlayOutEntityHeadRotation(handle, (byte) (location.getYaw() * 256.0F / 360.0F)));
        }
    }

    @Override
    public void sendMetadataPacket() {
        send(new PacketPlayOutEntityMetadata(getEntityId(), handle.getDataWatcher(), true));
    }

    @Override
    public void sendEntityEquipmentPacket() {
        // A change is sent with the emptied slots too, so an item taken away goes for the viewers
        Packet<?> equipment = createEquipmentPacket(true);

        if (equipment != null) {
            send(equipment);
        }
    }

    @Override
    public void sendAnimationPacket(int animation) {
        send(new PacketPlayOutAnimation(handle, animation));
    }

    /**
     * A new call replaces the earlier timer instead of adding a second one; after the given ticks
     * the scheduler runs despawn, which clears the field.
     */
    @Override
    public void setLifetime(int ticks) {
        if (lifetimeTask != null) {
            lifetimeTask.cancel();
        }
        lifetimeTask = Bukkit.getScheduler().runTaskLater(ProCosmetics.getPlugin(), this::despawn, ticks);
    }

    @Override
    public void setInvisible(boolean invisible) {
        handle.setInvisible(invisible);
    }

    /**
     * The cast throws ClassCastException when the Bukkit entity is not an armor stand; the other
     * cast setters below behave the same for their own types.
     */
    @Override
    public void setArmorStandSmall(boolean small) {
        ((ArmorStand) getEntity()).setSmall(small);
    }

    @Override
    public void setArmorStandArms(boolean arms) {
        ((ArmorStand) getEntity()).setArms(arms);
    }

    @Override
    public void setArmorStandMarker(boolean marker) {
        ((ArmorStand) getEntity()).setMarker(marker);
    }

    @Override
    public void setSneaking(boolean sneaking) {
        handle.setSneaking(sneaking);
    }

    /**
     * A null name also turns the name tag's visibility off.
     */
    @Override
    public void setCustomName(String name) {
        getEntity().setCustomName(name);
        getEntity().setCustomNameVisible(name != null);
    }

    @Override
    public void setHelmet(ItemStack item) {
        setSlot(EnumItemSlot.HEAD, item);
    }

    @Override
    public void setChestplate(ItemStack item) {
        setSlot(EnumItemSlot.CHEST, item);
    }

    @Override
    public void setLeggings(ItemStack item) {
        setSlot(EnumItemSlot.LEGS, item);
    }

    @Override
    public void setBoots(ItemStack item) {
        setSlot(EnumItemSlot.FEET, item);
    }

    @Override
    public void setMainHand(ItemStack item) {
        setSlot(EnumItemSlot.MAINHAND, item);
    }

    @Override
    public void setHeadPose(EulerAngle angle) {
        ((ArmorStand) getEntity()).setHeadPose(angle);
    }

    @Override
    public void setEntityItemStack(ItemStack item) {
        ((Item) getEntity()).setItemStack(item);
    }

    /**
     * The Bukkit velocity is set on the handle first, and the velocity packet built from the
     * handle then carries it to the viewers.
     */
    @Override
    public void setVelocity(Vector velocity) {
        getEntity().setVelocity(velocity);
        send(new PacketPlayOutEntityVelocity(handle));
    }

    @Override
    public void setSlimeSize(int size) {
        ((Slime) getEntity()).setSize(size);
    }

    @Override
    public void setNoClip(boolean noClip) {
        handle.noclip = noClip;
    }

    @Override
    public void setInvulnerable(boolean invulnerable) {
        getEntity().setInvulnerable(invulnerable);
    }

    /**
     * Only entities with goal selectors can be cast here. The field named "d" is read as a Set
     * from both the goal and target selectors and emptied; an IllegalAccessException becomes an
     * IllegalStateException.
     */
    @Override
    public void removePathfinder() {
        EntityInsentient insentient = (EntityInsentient) handle;

        try {
            for (PathfinderGoalSelector selector : new PathfinderGoalSelector[]{insentient.goalSelector, insentient.targetSelector}) {
                ((Set<?>) ReflectionUtil.getField(PathfinderGoalSelector.class, "d").get(selector)).clear();
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setBatSleeping(boolean sleeping) {
        ((EntityBat) handle).setAsleep(sleeping);
    }

    @Override
    public boolean isCreeperPowered() {
        return ((EntityCreeper) handle).isPowered();
    }

    @Override
    public void setCreeperIgnited(boolean ignited) {
        ((EntityCreeper) handle).setIgnited(ignited);
    }

    @Override
    public void setCreeperPowered(boolean powered) {
        ((EntityCreeper) handle).setPowered(powered);
    }

    @Override
    public void setDonkeyStanding(boolean standing) {
        ((EntityHorseAbstract) handle).setStanding(standing);
    }

    /**
     * The old entity is destroyed for its viewers while it still has its old id, and the viewer
     * list is cleared, so the new entity has to be spawned again. getLocation() is read from the
     * old handle, so the new one starts at the same place and world.
     */
    @Override
    public void setElderGuardian() {
        // The elder guardian is an entity type of its own, so the entity is created again as one
        despawn();
        handle = create(getLocation(), NMSEntityType.ELDER_GUARDIAN);
    }

    /**
     * The beam target is sent to the viewers right away as metadata.
     */
    @Override
    public void setGuardianTarget(int entityId) {
        ((EntityGuardian) handle).setBeamTarget(entityId);
        sendMetadataPacket();
    }

    @Override
    public void sendIronGolemAttackAnimationPacket() {
        // Entity status 4 swings the iron golem's arms
        send(new PacketPlayOutEntityStatus(handle, (byte) 4));
    }

    /**
     * Each call builds a fresh team with the same name and sends it only to that player.
     */
    @Override
    public void addMorphCollision(Player player) {
        send(player, new PacketPlayOutScoreboardTeam(createCollisionTeam(player), 1));
    }

    @Override
    public void removeMorphCollision(Player player) {
        send(player, new PacketPlayOutScoreboardTeam(createCollisionTeam(player), 0));
    }

    /**
     * A team of the player and this entity in which neither pushes the other.
     */
    private ScoreboardTeam createCollisionTeam(Player player) {
        // The name carries the entity id, for example "morph42" for entity 42, so the team built
        // by add and by remove is the same. The entity joins by its UUID string, since it has no
        // player name.
        ScoreboardTeam team = new ScoreboardTeam(new Scoreboard(), "morph" + getEntityId());
        team.setCollisionRule(ScoreboardTeamBase.EnumTeamPush.NEVER);
        team.getPlayerNameSet().add(player.getName());
        team.getPlayerNameSet().add(handle.getUniqueIDString());
        return team;
    }

    private void setSlot(EnumItemSlot slot, ItemStack item) {
        ((EntityLiving) handle).setSlot(slot, CraftItemStack.asNMSCopy(item));
    }

    /**
     * Example: with only a helmet set, false gives a single pair and true gives one pair per slot.
     * Null is returned for a non-living entity, or when no slot is kept.
     */
    private Packet<?> createEquipmentPacket(boolean emptySlots) {
        if (!(handle instanceof EntityLiving)) {
            return null;
        }

        List<Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>> items = new ArrayList<>();

        for (EnumItemSlot slot : EnumItemSlot.values()) {
            net.minecraft.server.v1_16_R3.ItemStack item = ((EntityLiving) handle).getEquipment(slot);

            if (emptySlots || !item.isEmpty()) {
                items.add(new Pair<>(slot, item));
            }
        }
        return items.isEmpty() ? null : new PacketPlayOutEntityEquipment(getEntityId(), items);
    }

    /**
     * An offline viewer is skipped but kept in the set; spawn() drops him later.
     */
    private void send(Packet<?> packet) {
        for (UUID uuid : viewers) {
            Player player = Bukkit.getServer().getPlayer(uuid);

            if (player != null && !hidden.contains(uuid)) {
                send(player, packet);
            }
        }
    }

    /**
     * Writes straight to the player's connection, with no viewer or hidden check.
     */
    private static void send(Player player, Packet<?> packet) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
    }
}
