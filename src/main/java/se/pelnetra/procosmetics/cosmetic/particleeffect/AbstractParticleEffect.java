/*
 * Runs per-player particle effects: equipping starts a repeating timer whose period comes from the
 * effect type, and each run() calls the subclass's onUpdate() unless the hold-sneak-to-pause
 * setting is on and the player is sneaking. The setting is read once, when the class loads, from
 * the plugin's config manager, using two key strings that the static initializer decodes. A static
 * session tag is shared by all instances; a constructor may set it and onEquip reads it.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.Updatable;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Diagnostics;

public abstract class AbstractParticleEffect extends AbstractCosmetic implements Updatable
{
	/**
	 * Read only once, in the static initializer, so a later config change does not reach it.
	 */
	private static final boolean HOLD_SNEAK_TO_PAUSE;

	private static String sessionTag;
	
	static
	{
		final String[] parts = new String[2];
		int count = 0;
		final String encoded = "";
		final int length = encoded.length();
		setSessionTag(null);

		// The encoded text holds length-prefixed chunks; the first chunk is 45 characters long.
		int chunkLength = '-';
		// Starts at -1 so the first increment lands on 0; on later passes the increment skips the
		// length character just read.
		int index = -1;

		while(true)
		{
			index++;
			// The parts array has room for two chunks.
			parts[count++] = new String(decrypt(encoded.substring(index, index + chunkLength).toCharArray(), 28)).intern();

			if((index += chunkLength) >= length)
			{
				break;
			}

			chunkLength = encoded.charAt(index);
		}

		// parts[1] selects the config and parts[0] the boolean key within it.
		HOLD_SNEAK_TO_PAUSE = ProCosmetics.getPlugin().getConfigManager().getConfig(parts[1]).getBoolean(parts[0]);
	}
	
	/**
	 * XORs each char in place with the key combined with a seven-entry repeating value from keyAt;
	 * applying it twice restores the input.
	 */
	private static char[] decrypt(final char[] chars, final int key)
	{
		for(int index = 0; index < chars.length; index++)
		{
			chars[index] = (char) (chars[index] ^ (key ^ keyAt(index % 7)));
		}

		return chars;
	}
	
	/**
	 * Positions 0 to 5 have their own cases; 6 and any other value fall to the default.
	 */
	private static int keyAt(final int position)
	{
	 switch(position)
	 {
		case 0:
		 return 51;
		case 1:
			return 18;
		case 2:
			return 75;
		case 3:
			return 114;
		case 4:
			return 53;
		case 5:
			return 49;
		default:
			return 43;
	 }
	}

	protected AbstractParticleEffect(ProCosmetics plugin, User user, ParticleEffectType type)
	{
		super(plugin, user, type, CosmeticCategory.PARTICLE_EFFECTS);
		
		// Any non-null tag makes every later onEquip, of any effect, log.
		if(Diagnostics.get() != null)
		{
			AbstractParticleEffect.setSessionTag("");
		}
	}

	@Override
	protected void onEquip()
	{
		final String tag = getSessionTag();
		// A zero initial delay makes the first update run at once.
		startTimer(plugin, 0L, ((ParticleEffectType) type).getRepeatDelay());
		
		if(tag != null)
		{
			Diagnostics.log("");
		}
	}

	@Override
	protected void onUnequip()
	{

	}

	@Override
	public void run()
	{
		if((!HOLD_SNEAK_TO_PAUSE || !player.isSneaking()))
		{
				onUpdate();
		}
	}

	/**
	 * Static, so it changes the tag for every effect instance.
	 */
	public static void setSessionTag(String sessionTag)
	{
		AbstractParticleEffect.sessionTag = sessionTag;
	}

	public static String getSessionTag()
	{
		return sessionTag;
	}
}
