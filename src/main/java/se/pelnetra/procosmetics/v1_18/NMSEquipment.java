/*
 * Keeps a player's helmet display in sync with viewers through raw server packets. onHelmetChanged
 * builds an entity-equipment packet and an inventory slot packet from one server-side copy of the
 * item, and onPlayerNear sends those stored packets to a viewer. onPlayerHidden sends a one-off
 * equipment packet carrying whatever item it is given. The packet fields and the owner and entity
 * ids are inherited from PlayerProximityTask, and onPlayerNear sends whatever onHelmetChanged last
 * stored, so onHelmetChanged has to run first.
 */
package se.pelnetra.procosmetics.v1_18;

import com.mojang.datafixers.util.Pair;

import java.util.Collections;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.PacketPlayOutEntityEquipment;
import net.minecraft.network.protocol.game.PacketPlayOutSetSlot;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.entity.EnumItemSlot;

import org.bukkit.craftbukkit.v1_18_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_18_R2.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.PlayerProximityTask;
import se.pelnetra.procosmetics.util.Diagnostics;

public class NMSEquipment extends PlayerProximityTask {

    public NMSEquipment(Player owner, boolean autoStart) {
        super(owner, autoStart);
    }

    @Override
    public void onPlayerNear(Player player) {
        Diagnostics[] diagnostics = NBTItemStack.getDiagnostics();

        if (player == null) return;

        PlayerConnection connection = ((CraftPlayer) player).getHandle().b;

        // This compares UUID references. A player whose reference differs from ownerId gets the
        // equipment packet, and the slot packet follows only when the diagnostics array is null. A
        // player whose reference matches gets only the slot packet.
        if (player.getUniqueId() != ownerId) {
            connection.a((Packet) equipmentPacket);

            if (diagnostics != null) return;
        }

        connection.a((Packet) slotPacket);
    }

    @Override
    public void onPlayerHidden(Player player, ItemStack helmet) {
        ((CraftPlayer) player).getHandle().b.a(
                new PacketPlayOutEntityEquipment(
                        entityId,
                        Collections.singletonList(new Pair<>(
                                EnumItemSlot.f, CraftItemStack.asNMSCopy(helmet)
                        ))
                )
        );
    }

    @Override
    public void onHelmetChanged(ItemStack helmetItem) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(helmetItem);
        // Both packets share the one converted item, so a viewer and the owner see the same stack.
        equipmentPacket = new PacketPlayOutEntityEquipment(
                entityId,
                Collections.singletonList(new Pair<>(
                        EnumItemSlot.f, nmsItem
                ))
        );

        // Window 0 is the player's own inventory, and slot 5 is its head armour slot in the game
        // protocol.
        slotPacket = new PacketPlayOutSetSlot(0, 0, 5, nmsItem);
    }
}
