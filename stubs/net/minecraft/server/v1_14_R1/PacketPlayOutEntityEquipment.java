// Stand-in for the game server's own class (net.minecraft v1_14_R1), declarations only: not run.
package net.minecraft.server.v1_14_R1;

public class PacketPlayOutEntityEquipment implements Packet<Object> {
	public PacketPlayOutEntityEquipment(int entityId, EnumItemSlot slot, ItemStack item) {
	}
}
