/*
 * Draws AI paths as particles for debugging, and only while the static debugPaths flag is set.
 */
package mod.azure.aftershock.ai.util;

import net.minecraft.class_1308;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public final class AiDebugUtils {

    /**
     * Off unless the JVM runs with -Daftershock.debugPaths=true.
     */
    public static boolean debugPaths = Boolean.getBoolean("aftershock.debugPaths");

    private AiDebugUtils() {
    }

    /**
     * Marks the line from one point to the other with a particle every block, on a server world.
     */
    public static void sendParticlePath(class_1308 mob, class_243 from, class_243 to) {
        // Returns at once when the flag is off or the world is not a class_3218, so callers need
        // no guard.
        if (!debugPaths || !(mob.method_37908() instanceof class_3218 world)) return;
        class_243 delta = to.method_1020(from);
        // One step per started block, at least 1. A 2.5-block line gives 3 steps and 4 particles,
        // at fractions 0, 1/3, 2/3 and 1. A zero-length line still draws two particles at the same
        // point.
        int steps = Math.max(1, (int) Math.ceil(delta.method_1033()));
        for (int i = 0; i <= steps; i++) {
            class_243 point = from.method_1019(delta.method_1021((double) i / steps));
            world.method_14199(class_2398.field_11203, point.field_1352, point.field_1351, point.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }
}
