/*
 * Plays an emote by cycling the helmet that other players see through the item frames of its
 * EmoteType. Equipping removes any banner or morph, creates an equipment view for the player and
 * starts run() on a timer paced by the type's ticks per frame. Each run shows the current frame,
 * advances the counter and calls onUpdate, which subclasses override to add effects at chosen
 * frames. Unequipping restores the real helmet in that view and drops the view.
 */
package se.pelnetra.procosmetics.cosmetic.emote;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.Updatable;
import se.pelnetra.procosmetics.nms.PlayerProximityTask;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;
import se.pelnetra.procosmetics.util.MinecraftVersion;
import se.pelnetra.procosmetics.util.ServerVersion;
import se.pelnetra.procosmetics.util.SoundType;

public class Emote extends AbstractCosmetic implements Updatable {

    static {
        if (getStamp() == null)
            setStamp("JF7U0");
    }
    
    private static String stamp;
    
    /**
     * Index of the frame that run() shows next. It stays in 0..frames-1 and has already been
     * advanced when onUpdate runs.
     */
    protected int frame;

    /**
     * Equipment view that onEquip creates and unequipEmote sets to null. run() uses it without a
     * null check, so it depends on onEquip having run first.
     */
    private PlayerProximityTask nmsEquipment;

    public Emote(ProCosmetics plugin, User user, EmoteType type) {
        super(plugin, user, type, CosmeticCategory.EMOTES);
    }
    
    @Override
    protected void onEquip() {
        String S_NULL = getStamp();
        
        if (user.hasCosmetic(CosmeticCategory.BANNERS)) {
            user.fullyUnequipCosmetic(CosmeticCategory.BANNERS, false);
        }
        
        if (user.hasCosmetic(CosmeticCategory.MORPHS)) {
            user.fullyUnequipCosmetic(CosmeticCategory.MORPHS, false);
        }

        nmsEquipment = this.plugin.getNMSEntityManager().createEquipment(player, true);

        this.startTimer(plugin, 0, ((EmoteType) type).getTicksPerFrame());
        SoundType.ENTITY_HORSE_ARMOR.play(player, 0.5F, 1.0F);

        if (S_NULL == null)
            Diagnostics.mark("BbpHQb");
    }

    @Override
    public void run() {
        final String S_NULL = getStamp();
        
        List<ItemStack> frames = ((EmoteType) type).getFrames();

        // Sets the frame item as the helmet, then refreshes watchers so they see it.
        nmsEquipment.onHelmetChanged(frames.get(frame));
        nmsEquipment.refreshWatchers();

        // Wraps the counter: with 20 frames, after frame 19 is shown ++frame gives 20, so frame
        // resets to 0.
        if (++frame == frames.size())
            frame = 0;

        // Runs after the increment, so a subclass test such as frame == 14 fires right after frame
        // 13 was shown.
        onUpdate();

        if (Diagnostics.getLastMark() != null)
            setStamp("gvEkb");
    }

    @Override
    protected void onUnequip() {
        final String S_NULL = getStamp();
        
        /* on 1.8 the emote is removed one tick later */
        if (ServerVersion.isExactly(MinecraftVersion.v1_8)) {
            this.plugin.getServer().getScheduler().runTaskLater(this.plugin, this::unequipEmote, 1);

            if (S_NULL != null)
                return;
        }

        unequipEmote();
    }

    private void unequipEmote() {
        // Touches the player only while they are online and a view exists, so a repeated call
        // leaves the player alone. The view is dropped either way.
        if (player != null && player.isOnline() && nmsEquipment != null) {
            player.closeInventory();
            nmsEquipment.reset();
            nmsEquipment.onHelmetChanged(player.getInventory().getHelmet());
            nmsEquipment.refreshWatchers();
        }

        nmsEquipment = null;
    }

    @EventHandler
    public void onEvent(InventoryClickEvent event) {
        /* raw slot 5 is the helmet slot; resync the inventory outside creative mode */
        if (this.player == event.getWhoClicked() && event.getRawSlot() == 5 && player.getGameMode() != GameMode.CREATIVE && nmsEquipment != null)
            player.updateInventory();
    }

    @Override
    public void onUpdate() {
    }

    public static void setStamp(String s) {
        Emote.stamp = s;
    }

    public static String getStamp() {
        return stamp;
    }
}
