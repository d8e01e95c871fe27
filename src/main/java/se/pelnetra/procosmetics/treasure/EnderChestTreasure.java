/*
 * Animates a treasure opening in which four ender-chest helmet stands spin outward from the
 * station centre and then become ender chests. At stage 4, onStage adds all four stands at the
 * centre of the station block. Each onFinish call widens the inherited radius, plays a
 * horse-landing sound pitched by that radius and puts the stands a quarter turn apart on a ring
 * half a block below the station. Once the radius passes 3.5, ender chests are placed at every
 * chest location and the stands are removed.
 */
package se.pelnetra.procosmetics.treasure;

import org.bukkit.Location;
import org.bukkit.Material;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ChartBase;
import se.pelnetra.procosmetics.util.Diagnostics;
import se.pelnetra.procosmetics.util.ParticleEffects;
import se.pelnetra.procosmetics.util.ParticleType;
import se.pelnetra.procosmetics.util.SoundType;

public class EnderChestTreasure extends TreasureAnimation {

    public EnderChestTreasure(ProCosmetics plugin, TreasureStation station, Treasure treasure, User user) {
        super(plugin, station, treasure, user);
    }

    @Override
    public void onStage() {
        Diagnostics[] diagnostics = ChartBase.getDiagnostics();
        // Stage 4: Spawn one helmet for each chest
        if (stage == 4) {
            Location stationLocation = station.getLocation().clone().add(0.5, 0, 0.5);
            for (int i = 0; i < 4; i++) {
                addHelmetStand(Material.ENDER_CHEST, stationLocation);
                if (diagnostics != null) return;
            }
        }
    }

    @Override
    public void onFinish() {
        Location stationLocation = station.getLocation().clone().add(0.5, -0.5, 0.5);
        // The angle advances 0.5 rad per tick, so one full turn takes about 12.6 ticks.
        double angle = (double) tick * 0.5F;

        Diagnostics[] diagnostics = ChartBase.getDiagnostics();

        // The radius grows 0.03 per call from its inherited value; starting from 0, it first
        // exceeds 3.5 after about 117 calls.
        radius = radius + 0.03F;
        // The pitch is half the radius, so the sound rises as the ring widens, reaching about 1.75
        // at the switch to chests.
        SoundType.ENTITY_HORSE_LAND.play(user.getPlayer(), 0.2F, radius / 2);

        boolean stopped = false;

        for (int i = 0; i < helmetStands.size(); i++) {
            AbstractNMSEntity entity = helmetStands.get(i);
            double x = stationLocation.getX();
            double y = stationLocation.getY();
            double z = stationLocation.getZ();

            if (diagnostics != null) {
                stopped = true;
                break;
            }

            // The same four offsets as a rotated (cos, sin) radius vector at 0, 90, 270 and 180
            // degrees keep the stands evenly spaced; any index from 3 up uses the last one.
            if (i == 0) {
                x += radius * Math.cos(angle);
                z += radius * Math.sin(angle);

                if (diagnostics != null) Diagnostics.mark("M6YdLb");
            }

            else if (i == 1) {
                x -= radius * Math.sin(angle);
                z += radius * Math.cos(angle);
            }

            else if (i == 2) {
                x += radius * Math.sin(angle);
                z -= radius * Math.cos(angle);

                if (diagnostics != null) {
                    x -= radius * Math.cos(angle);
                    z -= radius * Math.sin(angle);
                }
            } else {
                x -= radius * Math.cos(angle);
                z -= radius * Math.sin(angle);
            }

            // The ring keeps the station's height minus half a block; the direction set next
            // points each stand back at the station.
            Location newLocation = new Location(stationLocation.clone().getWorld(), x, y, z);
            // Rotate facing the station
            newLocation.setDirection(station.getLocation().clone().toVector().clone()
                    .subtract(newLocation.toVector()));

            entity.sendPositionRotationPacket(newLocation);

            // Particle effects
            ParticleEffects.showParticle(ParticleType.VILLAGER_HAPPY, newLocation.add(0, 0.7, 0));
        }

        int comparison = 0;

        // Only a value above zero triggers the swap; the later checks set it to 0 or -1 when the
        // radius is 3.5 or less, so chests appear on the first call with a radius above 3.5.
        if (!stopped && radius > 3.5)
            comparison = 1;
        if (radius == 3.5)
            comparison = 0;
        if (radius < 3.5)
            comparison = -1;

        if (comparison > 0) {
            // Replace helmets with chests
            for (Location chestLocation : station.getChestLocations()) {
                placeChest(Material.ENDER_CHEST, chestLocation);

                if (diagnostics != null) return;
            }

            // The stands go only after every ender chest is placed.
            removeHelmetStands();
        }
    }
}
