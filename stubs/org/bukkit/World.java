// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit;

import java.util.Collection;
import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Consumer;

public interface World {
	String getName();
	Block getBlockAt(int x, int y, int z);
	Block getBlockAt(Location location);
	Location getSpawnLocation();
	<T extends Entity> T spawn(Location location, Class<T> clazz);
	<T extends Entity> T spawn(Location location, Class<T> clazz, Consumer<T> function);
	Entity spawnEntity(Location location, EntityType type);
	FallingBlock spawnFallingBlock(Location location, BlockData data);
	@Deprecated
	FallingBlock spawnFallingBlock(Location location, Material material, byte data);
	Item dropItem(Location location, ItemStack item);
	List<Entity> getEntities();
	Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);
	List<Player> getPlayers();
	<T> void playEffect(Location location, Effect effect, T data);
	<T> void playEffect(Location location, Effect effect, T data, int radius);
	void playSound(Location location, Sound sound, float volume, float pitch);
	void spawnParticle(Particle particle, Location location, int count);
	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);
	<T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, T data);
	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);
	<T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data);
	LightningStrike strikeLightningEffect(Location location);
}
