package se.pelnetra.procosmetics.cosmetic.status;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerToggleSneakEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;
import se.pelnetra.procosmetics.user.User;

public class StatusTagCosmetic extends AbstractCosmetic {

    /**
     * Stores the offset when the player isn't sneaking
     */
    private static final double standingOffset;

    /**
     * Stores the offset when the player is sneaking
     */
    private static final double sneakingOffset;

    /**
     * Stores the armor stand associated with this status
     */
    private AbstractNMSEntity armorStand;

    /**
     * Stores the current NameTag entity offset
     */
    private double currentOffset = standingOffset;

    /**
     * Stores the current tick
     */
    private int tickCounter;

    /**
     * Reused location instance that the player's location is copied into
     */
    private final Location spawnLocation = getPlayer().getLocation();

    /**
     * Stores if the higher offsets are enabled in the configuration
     */
    private static final boolean useHigherOffset;

    static {
        // Decode the configuration keys, each chunk is prefixed by its length
        String[] strings = new String[2];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = '.';
        int position = -1;
        while (true) {
            position++;
            strings[count++] = decode(data.substring(position, position + chunkLength));
            if ((position += chunkLength) >= dataLength) {
                break;
            }
            chunkLength = data.charAt(position);
        }

        useHigherOffset = ProCosmetics.getPlugin().getConfigManager().getConfig(strings[1]).getBoolean(strings[0]);
        standingOffset = useHigherOffset ? 2.1 : 1.6;
        sneakingOffset = useHigherOffset ? 1.68 : 1.16;
    }

    /**
     * Constructs an instance of the status class
     *  @param cosmetics The instance of ProCosmetics plugin
     * @param user The instance of the user
     * @param type The type of status
     */
    public StatusTagCosmetic(ProCosmetics cosmetics, User user, StatusType type) {
        super(cosmetics, user, type, CosmeticCategory.STATUSES);
    }

    /**
     * Decodes a single encoded chunk
     *
     * @param chunk The encoded chunk
     * @return The decoded string
     */
    private static String decode(String chunk) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 85;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 67;
                    break;
                case 4:
                    key = 73;
                    break;
                case 5:
                    key = 31;
                    break;
                default:
                    key = 66;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (97 ^ key));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    @Override
    protected void onEquip() {
        // Disable the morphs cosmetic
        if (user.hasCosmetic(CosmeticCategory.MORPHS)) {
            user.fullyUnequipCosmetic(CosmeticCategory.MORPHS, false);
        }

        // Create the armor stand
        armorStand = plugin.getNMSEntityManager().createEntity(player.getWorld(), NMSEntityType.ARMOR_STAND);

        // Set the armor stands attributes
        armorStand.setInvisible(true);
        armorStand.setArmorStandSmall(true);
        armorStand.setArmorStandArms(false);
        armorStand.setArmorStandMarker(true);

        // Set the custom name of the armor stand (set placeholders if available)
        armorStand.setCustomName(((StatusType) type).hasPlaceholder()
                ? plugin.getPlaceholderManager().replacePlaceholders(user, ((StatusType) type).getTagText())
                : ((StatusType) type).getTagText());

        // Hide status from the player, but only if he hasn't specified otherwise
        if (!user.hasSelfViewStatus()) {
            armorStand.hide(player);
        }

        // Set the location of the entity
        armorStand.setPositionRotation(getTagLocation());

        // Spawn the entity
        armorStand.spawn();

        // Start the task
        startTimer(plugin, 1L, 0L);
    }

    @Override
    public void run() {
        // Send a position & rotation packet to force position
        armorStand.sendPositionRotationPacket(getTagLocation());

        // Check if the status has placeholders
        // Replace the placeholders every 6 seconds
        if (tickCounter > 120) {
            if (((StatusType) type).hasPlaceholder()) {
                updateTagText();
            }
            tickCounter = 0;
        }
        tickCounter++;
    }

    @Override
    protected void onUnequip() {
        // Destroy the armor stand if it exists
        if (armorStand != null) {
            armorStand.despawn();
            armorStand = null;
        }
    }

    /**
     * Returns the location of the armor stand
     *
     * @return The location
     */
    private Location getTagLocation() {
        return player.getLocation(spawnLocation).add(0, currentOffset, 0);
    }

    /**
     * Update the custom name of the armor stand
     */
    private void updateTagText() {
        String statusText = plugin.getPlaceholderManager().replacePlaceholders(user, ((StatusType) type).getTagText());

        if (!statusText.equals(armorStand.getEntity().getCustomName())) {
            armorStand.setCustomName(statusText);
            armorStand.sendMetadataPacket();
        }
    }

    /**
     * A EventListener to listen when the player toggles his sneaking status
     */
    @EventHandler
    public void onSneakToggle(PlayerToggleSneakEvent event) {
        if (event.getPlayer() != player || armorStand == null) {
            return;
        }

        boolean sneaking = !player.isSneaking();

        // Make sure to update the offset from the player
        armorStand.setSneaking(sneaking);

        currentOffset = sneaking ? sneakingOffset : standingOffset;
    }

    public AbstractNMSEntity getArmorStand() {
        return armorStand;
    }
}
