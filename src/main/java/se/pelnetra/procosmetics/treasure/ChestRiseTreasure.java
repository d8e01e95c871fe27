/*
 * Animates a treasure opening in which chests first appear as helmet stands hovering over the
 * station's chest spots and then sink into place. From stage 4 through 11, onStage adds one
 * chest-helmet stand per stage, turned toward the station. Each onFinish call lowers every
 * remaining stand by 1.3 blocks and puffs smoke above it. Once a stand sinks below the first chest
 * location's height, it is replaced by a real chest.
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

public class ChestRiseTreasure extends TreasureAnimation {

    public ChestRiseTreasure(ProCosmetics plugin, TreasureStation station, Treasure treasure, User user) {
        super(plugin, station, treasure, user);
    }

    @Override
    public void onStage() {
        // Stages 4 to 11 map to chest indexes 0 to 7 (stage 4 uses index 0, stage 11 uses index
        // 7), so the station needs at least eight chest locations; each stand starts three blocks
        // above its chest.
        if (stage > 3 && stage < 12) {
            Location location = station.getChestLocations()
                    .get(stage - 4).clone().add(0, 3, 0);
            // The direction vector is the station position minus the stand position, so the
            // stand's yaw and pitch point at the station.
            location.setDirection(station.getLocation().clone().toVector().clone()
                    .subtract(location.toVector()));
            addHelmetStand(Material.CHEST, location);
        }
    }

    @Override
    public void onFinish() {

        Diagnostics[] diagnostics = ChartBase.getDiagnostics();

        for (int i = 0; i < helmetStands.size(); i++) {
            AbstractNMSEntity entity = helmetStands.get(i);

            Location location = entity.getLocation().clone();

            // Effect
            ParticleEffects.showParticle(ParticleType.SMOKE_LARGE,
                    location.clone().add(0, 1.0, 0));

            // Move down
            location.subtract(0, 1.3, 0);
            // The lowered location is sent to viewers, and the same location is then tested
            // against the first chest's Y; the chest goes one block above the point where the
            // stand sank below that height.
            entity.sendPositionRotationPacket(location);

            // Check if in ground
            if (location.getY() < station.getChestLocations().get(0).getY()) {
                // Spawn chests
                placeChest(Material.CHEST, location.add(0, 1, 0));

                entity.despawn();
                helmetStands.remove(entity);
                // Removing the current stand shifts the next one into index i, so i is stepped
                // back to avoid skipping it.
                i--;
            }

            if (diagnostics != null) break;
        }
    }
}
