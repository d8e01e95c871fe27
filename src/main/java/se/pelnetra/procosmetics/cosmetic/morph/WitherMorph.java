/*
 * Lets a wither morph fire one wither skull at a time by left-clicking air. The skull's explosion
 * is cancelled and replaced with sound, particles and a random launch of nearby players, who also
 * get fall damage protection. The skull field ties launchSkull, onSkullExplode, removeSkull and
 * onUnmorph together. It is non-null only while a skull is out, which blocks a second launch, and
 * the explosion, the 60-tick timer or unmorphing removes the skull and clears the field.
 */
package se.pelnetra.procosmetics.cosmetic.morph;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.MenuManager;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;
import se.pelnetra.procosmetics.util.EntityUtils;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.SoundType;

public class WitherMorph extends FlyableMorph
{
	/**
	 * The one live skull, or null when none is out.
	 */
	private WitherSkull skull;
	
	public WitherMorph(ProCosmetics plugin, User user, MorphType type)
	{
		super(plugin, user, type);
	}

	@Override
	public void onUpdate()
	{
		// Only when FLYABLE is set, a grounded player is pushed 1 up and put into flight, keeping
		// the wither airborne.
		if (player.isOnGround())
		{
			if (FLYABLE)
			{
				player.setVelocity(new Vector(0, 1, 0));
				player.setAllowFlight(true);
				player.setFlying(true);
			}
		}		
	}
	
	@Override
	protected void onUnmorph()
	{
		// Keeps the parent's unmorph behaviour, then removes any skull still out so it does not
		// outlive the morph.
		super.onUnmorph();
		if (skull != null)
		{
			skull.remove();
			skull = null;
		}
	}
	
	@Override
	protected boolean hasAttackAnimation()
	{
		return false;
	}
	
	@Override
	protected boolean hasItemHoldAnimation()
	{
		return false;
	}
	
	@EventHandler
	public void launchSkull(PlayerInteractEvent event)
	{
		if (event.getPlayer() == player)
		{
			// Only clicking air fires; clicking a block does nothing, and a skull already out
			// blocks a new one.
			if (event.getAction() == Action.LEFT_CLICK_AIR && skull == null && canPerformAbility())
			{
				skull = player.launchProjectile(WitherSkull.class);
				EntityUtils.markEntity(skull);
				SoundType.ENTITY_WITHER_SHOOT.play(location, 1, 1);
				addCooldown(5);
				
				// remove the skull after 3 seconds if it has not exploded by then
				plugin.getServer().getScheduler().runTaskLater(plugin, this::removeSkull, 60L);
			}
		}
	}
	
	@EventHandler
	public void onSkullExplode(EntityExplodeEvent event)
	{
		Diagnostics[] diagnostics = MenuManager.getDiagnostics();
		// Only this morph's own skull is handled; other explosions pass through unchanged.
		if (event.getEntity() == skull)
		{
			// Cancelling stops the normal explosion; the sound and particles below stand in for
			// it.
			event.setCancelled(true);
			
			Location skullLocation = skull.getLocation();
			SoundType.ENTITY_WITHER_BREAK_BLOCK.play(skullLocation, 1, 1);
			ParticleEffects.showParticleAreaRepeated(ParticleType.EXPLOSION_LARGE, skullLocation, 0.1, 0.1, 0.1, 0.1, 1);
			
			for (Player target : RandomUtil.getNearbyPlayers(skullLocation, 2.5))
			{
				if (diagnostics != null)
				{
					return;
				}
				if (target == player && diagnostics == null)
				{
					continue;
				}
				// Players with no User still get launched, just without the fall damage protection
				// of 6.
				User user = plugin.getUserManager().getUser(target);
				if (user != null)
				{
					user.setFallDamageProtection(6);
				}
				// Random push: sideways between -0.5 and 0.5 on x and z, and upward between 0.8
				// and 1.5.
				target.setVelocity(new Vector(RandomUtil.randomBetween(-0.5, 0.5), RandomUtil.randomBetween(0.8, 1.5), RandomUtil.randomBetween(-0.5, 0.5)));
				if (diagnostics != null)
				{
					break;
				}
			}
			// Clearing skull lets the player fire again, and makes the pending timed removal find
			// null and do nothing.
			removeSkull();
		}
	}
	
	private void removeSkull()
	{
		// The null check lets this run twice without effect, once from the timer and once after an
		// explosion.
		if (skull != null)
		{
			skull.remove();
			skull = null;
		}
	}
}
