/*
 * Runs the chest-opening sequence at a treasure station for one user, as a task called every game
 * tick that also listens for chest clicks. The constructor clears the station, centres the player
 * on it, fires the open event and starts the timer. onUpdate then builds the station in three
 * block stages, hands later stages and the finish to subclasses, and keeps other players away.
 * Clicked chests reward the user through one shared TreasureOpener. stop runs when the player is
 * gone or six seconds after the last allowed chest, restores the station and drops every held
 * object.
 */
package se.pelnetra.procosmetics.treasure;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Chest;
import org.bukkit.material.EnderChest;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.api.events.PlayerOpenTreasureEvent;
import se.pelnetra.procosmetics.cosmetic.Updatable;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntities;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.BlockUtil;
import se.pelnetra.procosmetics.util.EntityUtils;
import se.pelnetra.procosmetics.util.MinecraftVersion;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.ServerVersion;
import se.pelnetra.procosmetics.util.SoundType;

public abstract class TreasureAnimation extends BukkitRunnable implements Updatable, Listener {

    /**
     * Server versions newer than 1.12 go through BlockUtil block-data calls; older ones set legacy
     * data bytes by hand.
     */
    private static final boolean useBlockData = ServerVersion.isNewerThan(MinecraftVersion.v1_12);

    protected ProCosmetics plugin;

    protected TreasureStation station;
    protected Treasure treasure;
    protected User user;

    protected List<AbstractNMSEntity> helmetStands;
    protected List<AbstractNMSEntity> nameStands;
    protected List<AbstractNMSEntity> itemStands;

    /**
     * Keys are block corners shifted by 0.5 on x and z, the same form used for the station's chest
     * locations.
     */
    protected List<Location> openedChests;

    protected TreasureOpener treasureOpener;

    /**
     * stage advances once per second, while tick advances once per game tick.
     */
    protected int stage;
    protected int tick;
    protected float radius;

    protected boolean finished;

    public TreasureAnimation(ProCosmetics plugin, TreasureStation station, Treasure treasure, User user) {
        this.plugin = plugin;
        this.station = station;
        this.treasure = treasure;
        this.user = user;
        this.helmetStands = new CopyOnWriteArrayList<>();
        this.nameStands = new ArrayList<>();
        this.itemStands = new ArrayList<>();
        this.openedChests = new ArrayList<>();

        station.getSlots().get(0).getLocation().getBlock().setType(Material.AIR);

        station.getDisplay().despawn();

        Player player = user.getPlayer();
        Location stationLocation = station.getLocation();
        Location playerLocation = player.getLocation();

        // Centres the player on the station block, 0.2 above its base, keeping their yaw and
        // pitch.
        player.teleport(new Location(station.getLocation().getWorld(), stationLocation.getX() + 0.5,
                stationLocation.getY() + 0.20, stationLocation.getZ() + 0.5, playerLocation.getYaw(), playerLocation.getPitch()));

        // The opener starts without a location; openChest sets one before each open.
        treasureOpener = new TreasureOpener(player, null, treasure);

        if(treasure.isOpenMessageEnabled()) {
            broadcast(treasure.getOpenMessage().replace(messagePlaceholder, player.getName()));
        }

        plugin.getServer().getPluginManager().callEvent(new PlayerOpenTreasureEvent(user, player, treasure, station.getLocation().clone()));
        // Registered here and unregistered in stop, so onChestClick only reacts while this
        // animation is live.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);

        // No delay and a period of one tick, so run is called every tick from here on.
        runTaskTimer(plugin, 0, 1);
    }

    @Override
    public void run() {
        // Ends the animation once the opener has left.
        if (user == null || user.getPlayer() == null) {
            stop();
            return;
        }

        onUpdate();
    }

    @Override
    public void onUpdate() {
        // This block runs once every 20 ticks, at ticks 0, 20, 40 and so on.
        if(tick % 20 == 0) {
            if(!finished) {
                World world = station.getLocation().getWorld();

                Material corner = treasure.getStairBlock().getMaterial();
                int blockData = treasure.getBodyBlock().getData();

                Material side = treasure.getBodyBlock().getMaterial();

                // Stage n runs at tick 20n. Stage 0 and stages 4 onward go to onStage, while
                // stages 1 to 3 build the station from its slot list.
                if(stage == 1) {
                    station.getSlots().get(1).getLocation().getBlock().setType(treasure.getCenterBlock().getMaterial());

                    // Slot 1 gets the centre block above; slots 2 to 5 become the stair block and
                    // slots 6 to 9 the body block.
                    for(int i = 2; i < 10; i++) {
                        List<TreasureSlot> slots = station.getSlots();

                        Block slotBlock = slots.get(i).getLocation().getBlock();

                        if(i < 6) {
                            if(useBlockData) {
                                BlockUtil.replaceBlock(slotBlock, corner, null);
                            } else {
                                // On legacy servers the old data byte is read before setType, so
                                // the stair keeps its orientation.
                                byte data = slotBlock.getData();
                                slotBlock.setType(corner);
                                BlockUtil.orientBlock(slotBlock, data);
                            }
                        } else {
                            slotBlock.setType(side);
                            if (!useBlockData) {
                                // Body blocks take the treasure body block's legacy data instead.
                                BlockUtil.orientBlock(slotBlock, blockData);
                            }
                        }

                        // Plays the block-break effect of the new material at each slot.
                        world.playEffect(slotBlock.getLocation(), Effect.STEP_SOUND, slotBlock.getType());
                    }
                }
                else if(stage == 2) {
                    // Slots 10 to 21 become body blocks and slots 22 to 25 stair blocks.
                    for(int i = 10; i < 26; i++) {
                        List<TreasureSlot> slots = station.getSlots();

                        Block slotBlock = slots.get(i).getLocation().getBlock();

                        if(i < 22) {
                            slotBlock.setType(side);
                            if(!useBlockData) {
                                BlockUtil.orientBlock(slotBlock, blockData);
                            }
                        } else {
                            if (useBlockData) {
                                BlockUtil.replaceBlock(slotBlock, corner, null);
                            } else {
                                byte data = slotBlock.getData();
                                slotBlock.setType(corner);
                                BlockUtil.orientBlock(slotBlock, data);
                            }
                        }

                        world.playEffect(slotBlock.getLocation(), Effect.STEP_SOUND, slotBlock.getType());
                    }
                }
                else if (stage == 3) {
                    // Slots 26 to 37 become body blocks and slots 38 to 45 stair blocks, so the
                    // slot list needs at least 46 entries.
                    for (int i = 26; i < 46; i++) {
                        List<TreasureSlot> slots = station.getSlots();

                        Block slotBlock = slots.get(i).getLocation().getBlock();

                        if(i < 38) {
                            slotBlock.setType(side);
                            if(!useBlockData) {
                                BlockUtil.orientBlock(slotBlock, blockData);
                            }
                        } else {
                            if (useBlockData) {
                                BlockUtil.replaceBlock(slotBlock, corner, null);
                            } else {
                                byte data = slotBlock.getData();
                                slotBlock.setType(corner);
                                BlockUtil.orientBlock(slotBlock, data);
                            }
                        }

                        world.playEffect(slotBlock.getLocation(), Effect.STEP_SOUND, slotBlock.getType());
                    }
                }
                else {
                    onStage();
                }

                // Checked before the increment, so stage 11 still calls onStage before finished
                // stops staging. onStage therefore sees stages 0 and 4 to 11, the last at tick
                // 220.
                if(stage > 10) {
                    finished = true;
                }

                stage++;
            }

            // Runs every second, even after finished.
            ejectNearbyPlayers();
            teleportPlayerBack();
        }

        // From tick 81 on, onFinish runs each tick while helmet stands exist. Otherwise smoke
        // marks an unopened chest the opener is looking at within 3 blocks.
        if(tick > 4 * 20) {
            if(!helmetStands.isEmpty()) {
                onFinish();
            }
            else {
                playSmoke(user.getPlayer().getTargetBlock((Set<Material>) null, 3).getLocation());
            }

            // Tick 1000 is 50 seconds in. The call opens the remaining chests up to the limit, and
            // the call at tick 1001 opens none, since each chest is then recorded or the limit is
            // hit.
            if(tick >= 1000 && tick <= 1001) {
                openAllChests();
            }
        }
        tick++;
    }

    public abstract void onStage();

    public abstract void onFinish();

    /**
     * Reaching the limit schedules stop 120 ticks later, which is 6 seconds at 20 ticks per
     * second. openChest's guard means this happens at most once per animation.
     */
    private void markChestOpened(Location location) {
        openedChests.add(location);

        if(openedChests.size() >= treasure.getChestsToOpen())
            plugin.getServer().getScheduler().runTaskLater(plugin, this::stop, 20 * 6);
    }

    private void openChest(Block chest) {
        // Normalised key that matches openedChests and the station's chest list.
        Location blockLocation = chest.getLocation().add(0.5, 0, 0.5);

        // Ignores the chest once the limit is reached or when it is already opened.
        if (openedChests.size() >= treasure.getChestsToOpen() ||
                openedChests.contains(blockLocation)) {
            return;
        }

        markChestOpened(blockLocation);

        // 0.7 above the centre of the chest's base.
        Location location = blockLocation.clone().add(0, 0.7, 0);

        // Update shown item and spawn the item
        treasureOpener.location = location;
        // The opener's location is set before open, and its item, name and description are read
        // after it.
        treasureOpener.open(0);

        AbstractNMSEntity entity = plugin.getNMSEntityManager().createEntity(location.getWorld(), NMSEntityType.ITEM);
        entity.setEntityItemStack(treasureOpener.getItem());
        entity.setVelocity(new Vector(0, 0.2, 0));
        entity.setPositionRotation(location);
        entity.spawn();

        itemStands.add(entity);

        // Add name stands
        addNameStand(location.subtract(0, 0.3, 0), treasureOpener.getDisplayName());

        // Descriptions of two characters or fewer get no stand.
        if (treasureOpener.getDisplayDescription().length() > 2) {
            addNameStand(location.add(0, 0.3, 0), treasureOpener.getDisplayDescription());
        }

        plugin.getNMSEntityManager().getNMSHandler().playChestAnimation(chest, true);
    }

    // Opens every chest of the station that is still closed
    public void openAllChests() {
        // Passes each location's block; openChest re-centres it, so the keys still match.
        for (Location chestLocation : station.getChestLocations()) {
            openChest(chestLocation.getBlock());
        }
    }

    /**
     * Places the block, marks it and faces it by RandomUtil from the station location. Legacy
     * servers use Chest data for CHEST and EnderChest data for any other material.
     */
    protected void placeChest(Material material, Location location) {
        Block block = location.getBlock();

        block.setType(material);

        EntityUtils.markBlock(block);

        BlockFace facing = RandomUtil.getBlockFace(station.getLocation(), location);

        if(ServerVersion.isNewerThan(MinecraftVersion.v1_12)) {
            BlockUtil.setBlockFacing(block, facing);
        }
        else {
            BlockState state = block.getState();

            state.setData(material == Material.CHEST ? new Chest(facing) : new EnderChest(facing));
            state.update();
        }

        ParticleEffects.showParticle(ParticleType.EXPLOSION_LARGE, location);
        SoundType.ENTITY_GENERIC_EXPLODE.play(block.getLocation().add(0.5, 0, 0.5), 0.4F, 1);
    }

    protected void removeHelmetStands() {
        for (AbstractNMSEntity armorStand : this.helmetStands) {
            armorStand.despawn();
        }

        // An empty helmetStands is what switches onUpdate from onFinish to smoke.
        helmetStands.clear();
    }

    protected void addHelmetStand(Material helmet, Location location) {
        AbstractNMSEntity armorStand = createStand(location);
        armorStand.setHelmet(new ItemStack(helmet));
        armorStand.spawn();

        helmetStands.add(armorStand);
    }

    private void addNameStand(Location location, String name) {
        AbstractNMSEntity armorStand = createStand(location);
        armorStand.setCustomName(name);
        armorStand.spawn();

        nameStands.add(armorStand);
    }

    /**
     * Builds a small invisible stand; callers set the helmet or name and then spawn it.
     */
    private AbstractNMSEntity createStand(Location location) {
        AbstractNMSEntity armorStand = plugin.getNMSEntityManager().createEntity(location.getWorld(), NMSEntityType.ARMOR_STAND);
        armorStand.setInvisible(true);
        armorStand.setArmorStandSmall(true);
        armorStand.setPositionRotation(location);
        return armorStand;
    }

    public void stop() {
        // treasure is nulled below, so a second call, such as the scheduled stop after an earlier
        // one, returns here.
        if(treasure == null)
            return;

        Location location = station.getLocation();
        Player player = user.getPlayer();

        // Gives the opener a small upward push when within one block of the station origin
        // (squared distance under 1) in the same world.
        if(player != null && player.isOnline() && location.getWorld() == player.getWorld() && location.distanceSquared(player.getLocation()) < 1) {
            player.setVelocity(new Vector(0, 0.5, 0));
        }

        user.setCurrentStation(null);

        station.reset();
        station.setAnimation(null);

        // Set all chests back to air
        for (Location chestLocation : station.getChestLocations()) {
            Block chest = chestLocation.getBlock();
            EntityUtils.unmarkBlock(chest);
            chest.getWorld().playEffect(chest.getLocation(), Effect.STEP_SOUND, chest.getType());
            chest.setType(Material.AIR);
        }

        removeHelmetStands();

        itemStands.forEach(NMSEntities::despawn);
        itemStands.clear();

        nameStands.forEach(NMSEntities::despawn);
        nameStands.clear();

        // Fields are nulled to drop references; the listener unregister and cancel that follow end
        // further callbacks.
        plugin = null;
        station = null;
        treasure = null;

        helmetStands = null;
        itemStands = null;
        openedChests = null;
        nameStands = null;

        treasureOpener = null;

        HandlerList.unregisterAll(this);

        cancel();
    }

    private void broadcast(String msg) {
        for (Player p : plugin.getServer().getOnlinePlayers()) {
            p.sendMessage(msg);
        }
    }

    // Keeps the opener near the station until every chest is opened
    private void teleportPlayerBack() {
        Player player = user.getPlayer();

        if (player == null) {
            return;
        }

        Location stationLocation = station.getLocation();

        // Once the limit is reached, the player may leave freely.
        if (openedChests.size() >= treasure.getChestsToOpen())
            return;

        if (stationLocation.getWorld() != player.getWorld())
            return;

        // Players within 3.8 blocks of the station centre are left alone. Anyone farther is pulled
        // back to the centre, half a block up, with their view direction kept.
        if (stationLocation.clone().add(0.5, 0, 0.5).distance(player.getLocation()) < 3.8)
            return;

        Location loc = stationLocation.clone().add(0.5, 0.5, 0.5);
        loc.setPitch(player.getLocation().getPitch());
        loc.setYaw(player.getLocation().getYaw());

        player.teleport(loc);
    }

    private void ejectNearbyPlayers() {
        // Every player within 4 blocks other than the opener is dismounted, pushed away, given
        // fall-damage protection and has their inventory closed.
        for (Player player : RandomUtil.getNearbyPlayers(station.getLocation().clone().add(0.5, 0, 0.5), 4)) {

            if(!user.getUuid().equals(player.getUniqueId())) {
                Entity vehicle = player.getVehicle();

                if(vehicle != null) {
                    vehicle.eject();
                }

                RandomUtil.pushAway(player, station.getLocation(), 1.5, 1);

                User target = plugin.getUserManager().getUser(player);

                if(target != null) {
                    target.setFallDamageProtection(4);
                }

                player.closeInventory();
            }
        }
    }

    /**
     * location is moved in place, first to the block centre to match openedChests keys, then 0.7
     * up for the particle, so the caller's Location is changed.
     */
    public void playSmoke(Location location) {
        if(location.getBlock().getType() == Material.CHEST || location.getBlock().getType() == Material.ENDER_CHEST) {
            if(!openedChests.contains(location.add(0.5, 0, 0.5)) && openedChests.size() < treasure.getChestsToOpen()) {
                ParticleEffects.showParticle(ParticleType.SMOKE_LARGE, location.add(0, 0.7, 0));
            }
        }
    }

    @EventHandler
    public void onChestClick(PlayerInteractEvent event) {
        Block block = event.getClickedBlock();
        Action action = event.getAction();

        if(action == Action.RIGHT_CLICK_BLOCK && block != null) {
            Material blockType = block.getType();
            if(blockType == Material.CHEST || blockType == Material.ENDER_CHEST) {
                // Any right-click on a station chest is cancelled, so nobody uses it as a
                // container. Only the opener's click opens it.
                if(station.getChestLocations().contains(block.getLocation().add(0.5, 0, 0.5))) {
                    event.setCancelled(true);
                    if (user.getUuid().equals(event.getPlayer().getUniqueId())) {
                        openChest(block);
                    }
                }
            }
        }
    }

    /**
     * Text in the open message that the constructor replaces with the opener's name.
     */
    private static final String messagePlaceholder = decode("");

    // Reverses the XOR obfuscation of the stored text
    private static String decode(String text) {
        char[] chars = text.toCharArray();

        for(int i = 0; i < chars.length; i++) {
            int key;

            switch(i % 7) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 110;
                    break;
                case 4:
                    key = 103;
                    break;
                case 5:
                    key = 72;
                    break;
                default:
                    key = 117;
                    break;
            }

            chars[i] = (char) (chars[i] ^ (26 ^ key));
        }

        return new String(chars).intern();
    }
}
