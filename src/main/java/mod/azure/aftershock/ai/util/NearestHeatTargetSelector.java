/*
 * Picks a mob's target. While the blackboard's current "target" still passes validTarget, it is
 * kept, even without the heat tag. Otherwise it scans a box around the mob, grown by range, for
 * heat-valid entities and returns the closest one, or null when none qualify.
 */
package mod.azure.aftershock.ai.util;

import java.util.Comparator;

import mod.azure.aftershock.ai.core.Blackboard;

import net.minecraft.class_1308;
import net.minecraft.class_1309;

public final class NearestHeatTargetSelector<E extends class_1308> implements TargetSelector<E> {

    private final double range;

    public NearestHeatTargetSelector(double range) {
        this.range = range;
    }

    @Override
    public class_1309 findTarget(E mob, Blackboard blackboard) {
        class_1309 current = blackboard.get("target", class_1309.class);
        if (TargetingUtils.validTarget(mob).test(current)) {
            return current;
        }
        // The box is axis-aligned, so its corners reach further than range. Candidates are ordered
        // by the mob's squared distance to them.
        return mob.method_37908()
                .method_8390(
                        class_1309.class,
                        mob.method_5829().method_1014(range),
                        entity -> TargetingUtils.validHeatTarget(mob).test(entity)
                ).stream()
                .min(Comparator.comparingDouble(mob::method_5858))
                .orElse(null);
    }
}
