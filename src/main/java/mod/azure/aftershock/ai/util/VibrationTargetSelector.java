/*
 * Picks a target that is noticed by movement rather than sight. Only entities that pass the sound
 * predicate, lie within range and have moved horizontally since their last check qualify. Movement
 * is judged from a per-selector map of last positions keyed by UUID, and every validity test
 * updates that map, so an entity seen for the first time never counts. A still-valid blackboard
 * target is kept. Otherwise the nearest mover wins, and only on that path is the map pruned.
 */
package mod.azure.aftershock.ai.util;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import mod.azure.aftershock.ai.core.Blackboard;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public final class VibrationTargetSelector<E extends class_1308> implements TargetSelector<E> {
    private final double range;
    private final Map<UUID, class_243> lastPositions = new HashMap<>();

    public VibrationTargetSelector(double range) {
        this.range = range;
    }

    @Override
    public class_1309 findTarget(E mob, Blackboard blackboard) {
        class_1309 current = blackboard.get("target", class_1309.class);
        if (isValidMovingTarget(mob, current)) {
            return current;
        }

        class_1309 closest = mob.method_37908()
                .method_8390(
                        class_1309.class,
                        mob.method_5829().method_1014(range),
                        entity -> isValidMovingTarget(mob, entity)
                ).stream()
                .min(Comparator.comparingDouble(mob::method_5858))
                .orElse(null);

        cleanupOldPositions(mob);
        return closest;
    }

    private boolean isValidMovingTarget(E mob, class_1309 entity) {
        return TargetingUtils.validSoundTarget(mob).test(entity)
                && mob.method_5858(entity) <= range * range
                && isMovingByTrackedPosition(entity);
    }

    private boolean isMovingByTrackedPosition(class_1309 entity) {
        if (entity.method_21749()) {
            return false;
        }

        UUID id = entity.method_5667();
        class_243 currentPos = entity.method_19538();
        // put stores the new position and returns the old one in a single step. A second test on
        // the same entity in the same tick therefore sees zero movement, which can happen when an
        // invalid current target is rescanned.
        class_243 previousPos = lastPositions.put(id, currentPos);

        if (previousPos == null) {
            return false;
        }

        double dx = currentPos.field_1352 - previousPos.field_1352;
        double dz = currentPos.field_1350 - previousPos.field_1350;
        // The threshold is 0.02 blocks squared. A move of dx 0.01 and dz 0.01 gives 0.0002 and
        // does not count.
        double movementSqr = dx * dx + dz * dz;

        // Ignore tiny horizontal jitter; only real movement counts.
        return movementSqr >= 0.0004;
    }

    private void cleanupOldPositions(E mob) {
        lastPositions.entrySet().removeIf(entry -> {
            class_1297 entity = ((class_3218) mob.method_37908()).method_14190(entry.getKey());
            // Entities gone from the level are dropped, and the others once past four times range
            // squared; range 16 gives 1024.
            return entity == null || mob.method_5858(entity) > range * range * 4.0;
        });
    }
}
