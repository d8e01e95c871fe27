/*
 * Gives version-specific access through server internals to a player's network channel, ping and
 * game profile, and plays a chest lid animation. Only getChannel uses reflection, and it reads a
 * field cached once at class load.
 */
package se.pelnetra.procosmetics.v1_18;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import io.netty.channel.Channel;

import java.lang.reflect.Field;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPosition;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.level.block.Blocks;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_18_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_18_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.nms.AbstractNMSPlayer;
import se.pelnetra.procosmetics.util.ReflectionUtil;

public class NMSPlayer extends AbstractNMSPlayer {

    /**
     * Looked up once by name on PlayerConnection. getChannel reads this field from each player's
     * connection and casts the value to NetworkManager.
     */
    private static final Field connectionField = ReflectionUtil.getField(PlayerConnection.class, "a");

    @Override
    public Channel getChannel(@Nonnull Player player) {
        EntityPlayer nmsPlayer = ((CraftPlayer) player).getHandle();

        try {
            return ((NetworkManager) connectionField.get(nmsPlayer.b)).m;
        } catch(IllegalAccessException e) {
            return null;
        }
    }


    @Override
    public int getPing(@Nonnull Player player) {
        // The Bukkit API already exposes ping, so no server internals are needed here.
        return player.getPing();
    }

    @Override
    public GameProfile getProfile(@Nonnull Player player) {
        return ((CraftPlayer) player).getHandle().fq();
    }

    @Override
    public String getPropertyValue(@Nonnull Property property) {
        return property.getValue();
    }

    @Override
    public void playChestAnimation(@Nonnull Block chest, boolean open) {
        // The world handle receives the block position and a block picked by whether the type is
        // CHEST. It also gets action 1 and a parameter that is 1 for open and 0 for closed.
        Location blockLocation = chest.getLocation();
        BlockPosition position = new BlockPosition(blockLocation.getBlockX(), blockLocation.getBlockY(), blockLocation.getBlockZ());

        ((CraftWorld) blockLocation.getWorld()).getHandle()
                .a(position, chest.getType() == Material.CHEST ? Blocks.bX : Blocks.ex, 1, open ? 1 : 0);
    }
}
