/*
 * Cancels right-click interactions with item frames whenever the player is holding the menu item
 * whose builder key is held in itemName, so that item cannot be put into a frame. The key string
 * is computed once when the class loads, and each event looks up the matching item through the
 * plugin's menu manager and compares it with the held stack.
 */
package se.pelnetra.procosmetics;

import org.bukkit.entity.ItemFrame;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class ItemFrameListener implements Listener {

    private final ProCosmetics cosmetics;
    /**
     * Key passed to getItemBuilder on every item frame interaction; it is fixed once the static
     * initializer below has finished.
     */
    private static final String itemName;

    // Decodes the item key by xor-ing each char with a position based key
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int seed = 104;
        boolean decodeNext = length <= 1;
        String decoded;
        // Each pass either transforms the character at index and advances, or checks whether every
        // character is done; decodeNext switches between the two steps.
        while (true) {
            if (decodeNext) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 113;
                        break;
                    case 1:
                        key = 75;
                        break;
                    case 2:
                        key = 116;
                        break;
                    case 3:
                        key = 36;
                        break;
                    case 4:
                        key = 119;
                        break;
                    case 5:
                        key = 30;
                        break;
                    default:
                        key = 100;
                        break;
                }
                // The mask is the seed xor the key picked from index modulo 7, so characters seven
                // positions apart share the same mask.
                chars[index] = (char) (chars[index] ^ (seed ^ key));
                index++;
                decodeNext = false;
                continue;
            }
            if (length <= index) {
                // Interning lets every later use share one String instance for the key.
                decoded = new String(chars).intern();
                break;
            }
            decodeNext = true;
        }
        itemName = decoded;
    }

    public ItemFrameListener(ProCosmetics cosmetics) {
        this.cosmetics = cosmetics;
    }

    @EventHandler(ignoreCancelled = true)
    public void onEntityInteract(PlayerInteractEntityEvent event) {
        if(event.getRightClicked() instanceof ItemFrame) {
            PlayerInventory pInv = event.getPlayer().getInventory();
            // Reads the stack in the currently selected hotbar slot; the null check below covers
            // an empty slot.
            ItemStack inHand = pInv.getItem(pInv.getHeldItemSlot());
            if(inHand == null) return;

            // The comparison stack is rebuilt on every qualifying event, so it always matches the
            // current builder.
            ItemStack clickItem = cosmetics.getMenuManager().getItemBuilder(itemName).getItemStack();
            // isSimilar ignores stack size, so any amount of the menu item triggers the cancel.
            if(inHand.isSimilar(clickItem)) event.setCancelled(true);
        }
    }
}
