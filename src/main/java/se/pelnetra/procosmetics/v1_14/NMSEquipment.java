/*
 * Sends each viewer a head-slot override for one player as two packets. onHelmetChanged copies the
 * helmet into NMS form and rebuilds both the equipment packet and the inventory slot packet from
 * that copy. It must therefore run before onPlayerNear sends them. onPlayerHidden undoes the
 * override by sending the real current helmet for entityId.
 */
package se.pelnetra.procosmetics.v1_14;

import net.minecraft.server.v1_14_R1.EnumItemSlot;
import net.minecraft.server.v1_14_R1.Packet;
import net.minecraft.server.v1_14_R1.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_14_R1.PacketPlayOutSetSlot;
import net.minecraft.server.v1_14_R1.PlayerConnection;

import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_14_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.PlayerProximityTask;

/**
 * Shows a per-player head-slot override; equipmentPacket, slotPacket, entityId and ownerId come from
 * PlayerProximityTask and are rebuilt by onHelmetChanged.
 */
public class NMSEquipment extends PlayerProximityTask {
	
	public NMSEquipment(Player player, boolean autoStart) {
		super(player, autoStart);
	}
	
    @Override
    public void onPlayerNear(Player player) {
        String[] cachedStrings = NMSPlayer.getCachedStrings();
        if (player != null){
            PlayerConnection conn = ((CraftPlayer) player).getHandle().playerConnection;
            // Viewers whose UUID is not ownerId get the equipment packet. While the cached strings
            // array is non-null, as NMSPlayer's static block leaves it, they return before the
            // slot packet. The slot packet is then sent only when the UUIDs match or the array is
            // null.
            if (player.getUniqueId() != ownerId){
                conn.sendPacket((Packet) equipmentPacket);
                if (cachedStrings != null) return;
            }
            conn.sendPacket((Packet) slotPacket);
        }
    }

    @Override
    public void onPlayerHidden(Player player, org.bukkit.inventory.ItemStack currentHelmet) {
        PlayerConnection con = ((CraftPlayer) player).getHandle().playerConnection;
        PacketPlayOutEntityEquipment packet = new PacketPlayOutEntityEquipment(entityId, EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(currentHelmet));
        con.sendPacket(packet);
    }

    @Override
    public void onHelmetChanged(org.bukkit.inventory.ItemStack helmet) {
        net.minecraft.server.v1_14_R1.ItemStack stack = CraftItemStack.asNMSCopy(helmet);
        equipmentPacket = new PacketPlayOutEntityEquipment(entityId, EnumItemSlot.HEAD, stack);
        // Window 0, slot 5 of the viewer's own inventory gets the same stack as the equipment
        // packet.
        slotPacket = new PacketPlayOutSetSlot(0,5,stack);
    }
}
