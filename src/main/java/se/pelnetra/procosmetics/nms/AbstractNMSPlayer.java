/*
 * Gives version-specific access to a player's network channel, ping, game profile and profile
 * property values, and plays a chest's open or close animation for a block.
 */
package se.pelnetra.procosmetics.nms;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import io.netty.channel.Channel;

import javax.annotation.Nonnull;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public abstract class AbstractNMSPlayer {

    public abstract Channel getChannel(@Nonnull Player player);

    public abstract int getPing(@Nonnull Player player);

    public abstract GameProfile getProfile(@Nonnull Player player);

    public abstract String getPropertyValue(@Nonnull Property property);

    public abstract void playChestAnimation(@Nonnull Block block, boolean open);
}
