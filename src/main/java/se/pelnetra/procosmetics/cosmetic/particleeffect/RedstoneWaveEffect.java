/*
 * Draws a redstone dust pattern around a player on each update. The player's position is raised to
 * a base point, which gets a dust trail while the player moves. The base is then shifted sideways
 * by the player's yaw, and a vertical column is drawn there, topped by five shrinking rings whose
 * arcs alternate between two colours. The integer from ReflectionUtil.getControlState() decides
 * how much is drawn: when it is zero, a moving player gets only the trail, because the method
 * returns early.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.RandomUtil;
import se.pelnetra.procosmetics.util.MathUtil;
import se.pelnetra.procosmetics.util.ReflectionUtil;

public class RedstoneWaveEffect extends AbstractParticleEffect
{
    public RedstoneWaveEffect(ProCosmetics plugin, User user, ParticleEffectType type)
    {
        super(plugin, user, type);
    }
    
    @Override
    public void onUpdate()
    {
        int controlFlag = ReflectionUtil.getControlState();
        
        Location location = player.getLocation().add(0, 0.3, 0);
        if (user.isMoving())
        {
            ParticleEffects.showDustParticleRepeated(ParticleType.REDSTONE, location, 151, 177, 199, 0, 1);
            if (controlFlag == 0)
            {
                return;
            }
        }
        
        location.add(0, 0.4, 0);
        // shift the effect sideways relative to the player's facing direction
        Location temp = location.clone().add(-0.5, 0, 0.2);
        // Converts yaw from degrees to radians and negates it; a yaw of 90 gives -π/2.
        double yawRadians = -(location.getYaw() * Math.PI) / 180;
        // The offset (-0.5, 0, 0.2) is rotated by the yaw before it is added, so the column sits
        // on the same side of the player whichever way they face.
        location.add(RandomUtil.rotateAroundAxisY(temp.toVector().subtract(location.toVector()), yawRadians));
        temp = location.clone();
        
        float up = 0;
        // Each step raises the column by 0.28, reaching 1.96 after seven steps; up records how
        // many steps ran.
        for (float i = 0; i < 7; i++)
        {
            temp.add(0, 0.28, 0);
            ParticleEffects.showDustParticleRepeated(ParticleType.REDSTONE, temp, 152, 152, 152, 0, 1);
            up = i + 1;
            if (controlFlag != 0)
            {
                break;
            }
        }
        
        if (controlFlag == 0)
        {
            // With a zero flag, each ring first subtracts 0.2, so the radii are 1.0, 0.8, 0.6, 0.4
            // and 0.2, at heights 1.5 to 1.9.
            up = 1.2f;
        }
        float x;
        float z;
        float sub = 0;
        for (int j = 0; j < 5; j++)
        {
            up -= 0.2;
            sub += 0.1;
            // Steps of 0.35 radians give about 18 points per ring.
            for (float i = 0; i <= 6; i += 0.35)
            {
                x = up * MathUtil.cos(i);
                z = up * MathUtil.sin(i);
                location.add(x, 1.4 + sub, z);
                
                if (controlFlag != 0)
                {
                    break;
                }
                
                // These four angle bands take the second colour, splitting each ring into
                // alternating arcs.
                if ((i > 0 && i < 0.75) || (i > 1.5 && i < 2.25) || (i > 3 && i < 3.75) || (i > 4.5 && i < 5.3))
                {
                    ParticleEffects.showDustParticleRepeated(ParticleType.REDSTONE, location, 208, 93, 86, 0, 1);
                    if (controlFlag != 0)
                    {
                        ParticleEffects.showDustParticleRepeated(ParticleType.REDSTONE, location, 151, 177, 199, 0, 1);
                    }
                }
                else
                {
                    ParticleEffects.showDustParticleRepeated(ParticleType.REDSTONE, location, 151, 177, 199, 0, 1);
                }
                
                // Undoes the offset so location stays at the ring centre for the next point.
                location.subtract(x, 1.4 + sub, z);
            }
        }
    }
}
