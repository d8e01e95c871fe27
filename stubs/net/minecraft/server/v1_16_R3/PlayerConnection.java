// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftLivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEntityEvent;

import standin.Out;

/** Records and prints every packet sent to its player; handles the inbound ones. */
public class PlayerConnection {
	public final EntityPlayer player;
	public final NetworkManager networkManager;
	private final List<Packet<?>> sentPackets = new ArrayList<>();

	public PlayerConnection(EntityPlayer player) {
		this.player = player;
		this.networkManager = new NetworkManager(this);
	}

	public void sendPacket(Packet<?> packet) {
		sentPackets.add(packet);
		Out.line("[" + player.getBukkitEntity().getName() + "] <- " + packet);
	}

	public List<Packet<?>> getSentPackets() {
		return Collections.unmodifiableList(sentPackets);
	}

	/** A use-entity packet on a real entity fires Bukkit's interact or damage event; other ids are left to the channel's handlers. */
	public void a(PacketPlayInUseEntity packet) {
		Player bukkitPlayer = (Player) player.getBukkitEntity();
		for (org.bukkit.entity.Entity target : bukkitPlayer.getWorld().getEntities()) {
			if (target.getEntityId() != packet.getEntityId()) continue;
			if (packet.b() == PacketPlayInUseEntity.EnumEntityUseAction.ATTACK) {
				EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(bukkitPlayer, target, DamageCause.ENTITY_ATTACK, 1);
				// A living target runs the event itself and loses health unless it is cancelled
				if (target instanceof CraftLivingEntity) ((CraftLivingEntity) target).damage(event);
				else Bukkit.getPluginManager().callEvent(event);
			} else {
				Bukkit.getPluginManager().callEvent(new PlayerInteractEntityEvent(bukkitPlayer, target));
			}
			return;
		}
	}
}
