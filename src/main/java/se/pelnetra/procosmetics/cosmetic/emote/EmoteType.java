package se.pelnetra.procosmetics.cosmetic.emote;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.cosmetic.AbstractCosmeticType;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.util.ConfigSection;
import se.pelnetra.procosmetics.util.CosmeticIcon;

/**
 * An emote loaded from emotes.yml: the helmet items it shows in turn and how long each is shown.
 */
public class EmoteType extends AbstractCosmeticType {

    // Set in register(), which runs before the field initializers of this class
    private List<ItemStack> frames;
    private int ticksPerFrame;

    public EmoteType(String key, String category, CosmeticIcon icon) {
        super(key, category, icon);
    }

    @Override
    protected void register() {
        ConfigSection config = plugin.getConfigManager().getConfig(category);
        frames = new ArrayList<>();

        for (String frame : config.getStringList(getPath() + ".frames")) {
            frames.add(new ItemStack(Material.valueOf(frame)));
        }

        ticksPerFrame = config.getInt(getPath() + ".ticks-per-frame");
        CosmeticCategory.EMOTES.register(this);
    }

    /**
     * Get the helmet items of the animation, in order
     *
     * @return The frames
     */
    public List<ItemStack> getFrames() {
        return frames;
    }

    /**
     * Get how many ticks each frame is shown
     *
     * @return The ticks per frame
     */
    public int getTicksPerFrame() {
        return ticksPerFrame;
    }

    public static void loadTypes() {
        new EmoteType("smile", "emotes", (plugin, user, type) -> new Emote(plugin, user, (EmoteType) type));
        new EmoteType("love", "emotes", (plugin, user, type) -> new HeartEmote(plugin, user, (EmoteType) type));
        new EmoteType("kiss", "emotes", (plugin, user, type) -> new HeartOnceEmote(plugin, user, (EmoteType) type));
        new EmoteType("angry", "emotes", (plugin, user, type) -> new VillagerAngryEmote(plugin, user, (EmoteType) type));
        new EmoteType("crying", "emotes", (plugin, user, type) -> new WaterDropEmote(plugin, user, (EmoteType) type));
    }
}
