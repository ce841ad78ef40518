/*
 * Immutable value that a coordinator hands to one squad member.
 */
package mod.azure.aftershock.ai.group;

import net.minecraft.class_1309;
import net.minecraft.class_2338;

/**
 * A member's role, the target it goes for, where to stand and for how many ticks the order holds.
 */
public record TacticalOrder(TacticalRole role, class_1309 target, class_2338 destination, int durationTicks) {

    /**
     * Every field is null and the duration is 0, so callers get nulls rather than defaults.
     */
    public static TacticalOrder none() {
        return new TacticalOrder(null, null, null, 0);
    }
}
