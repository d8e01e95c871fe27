/*
 * Sends a player's helmet to nearby viewers as raw packets, on top of the shared proximity task.
 * onHelmetChanged builds two packets from one NMS copy of the helmet: an entity equipment packet
 * for the head slot and a set-slot packet. onPlayerNear then replays those stored packets, so it
 * sends whatever onHelmetChanged built last. onPlayerHidden sends a one-off head equipment packet
 * for the item it is given.
 */
package se.pelnetra.procosmetics.v1_16;

import com.mojang.datafixers.util.Pair;

import java.util.Collections;

import net.minecraft.server.v1_16_R3.EnumItemSlot;
import net.minecraft.server.v1_16_R3.Packet;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_16_R3.PacketPlayOutSetSlot;
import net.minecraft.server.v1_16_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.PlayerProximityTask;

public class NMSEquipment extends PlayerProximityTask {

    public NMSEquipment(Player player, boolean autoStart) {
        super(player, autoStart);
    }

    @Override
    public void onPlayerNear(Player player) {
        // Shared static array from NMSPlayer; it only decides whether a non-owner also gets the
        // slot packet below.
        String[] string = NMSPlayer.getStrings();

        if (player != null) {
            PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;

            // Other players see the equipment packet, the owner gets the helmet slot update
            if (player.getUniqueId() != ownerId) {
                connection.sendPacket((Packet) equipmentPacket);
                if (string != null) {
                    return;
                }
            }

            // Reached by the owner, and by others only when the array is null.
            connection.sendPacket((Packet) slotPacket);
        }
    }

    @Override
    public void onPlayerHidden(Player player, ItemStack itemStack) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;

        // Built fresh on each call instead of reusing equipmentPacket, so the item passed in is
        // sent, not the stored helmet.
        connection.sendPacket(new PacketPlayOutEntityEquipment(entityId, Collections.singletonList(
                new Pair<>(EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(itemStack)))));
    }

    @Override
    public void onHelmetChanged(ItemStack helmet) {
        // One NMS copy is shared by both packets, so they always carry the same item.
        net.minecraft.server.v1_16_R3.ItemStack nmsItem = CraftItemStack.asNMSCopy(helmet);

        this.equipmentPacket = new PacketPlayOutEntityEquipment(entityId, Collections.singletonList(
                new Pair<>(EnumItemSlot.HEAD, nmsItem)));
        this.slotPacket = new PacketPlayOutSetSlot(0, 5, nmsItem); //inventory: 0, slot: 5 = helmet slot
    }
}
