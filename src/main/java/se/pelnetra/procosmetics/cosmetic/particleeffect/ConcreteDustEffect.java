/*
 * While the user moves, spawns falling-dust particles textured with a random concrete block at
 * waist height; when still, or also while moving if getFlagA() is nonzero, spawns a wider burst
 * about two blocks up.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.data.BlockData;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;

public class ConcreteDustEffect extends AbstractParticleEffect
{
	/**
	 * Shared by all instances.
	 */
	private static final Random random = new Random();
	/**
	 * Red concrete appears twice, so it is picked in two of ten draws.
	 */
	private static final List<BlockData> concreteColors = Arrays.asList(
			Material.RED_CONCRETE.createBlockData(),
			Material.PINK_CONCRETE.createBlockData(),
			Material.PURPLE_CONCRETE.createBlockData(),
			Material.BLUE_CONCRETE.createBlockData(),
			Material.CYAN_CONCRETE.createBlockData(),
			Material.YELLOW_CONCRETE.createBlockData(),
			Material.RED_CONCRETE.createBlockData(),
			Material.GREEN_CONCRETE.createBlockData(),
			Material.LIME_CONCRETE.createBlockData(),
			Material.ORANGE_CONCRETE.createBlockData()
	);

	public ConcreteDustEffect(ProCosmetics plugin, User user, ParticleEffectType type)
	{
		super(plugin, user, type);
	}

	@Override
	public void onUpdate()
	{
		final int flag = ReflectionUtil.getFlagA();
		if(user.isMoving())
		{
			player.getWorld().spawnParticle(Particle.FALLING_DUST, player.getLocation().add(0, 0.5, 0), 4, 0.1f, 0, 0.1f, concreteColors.get(random.nextInt(concreteColors.size())));
			// Returns after the low burst only when the flag is zero; otherwise the upper burst
			// follows too.
			if(flag == 0)
			{
			return;
			}
		}

		player.getWorld().spawnParticle(Particle.FALLING_DUST, player.getLocation().add(0, 2, 0), 4, 0.4f, 1, 0.4f, concreteColors.get(random.nextInt(concreteColors.size())));
	}
}
