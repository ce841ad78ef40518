/*
 * Stateless movement checks for mobs. steerAwayFromDangerEntities bends a move away from nearby
 * creepers that pass its predicate and keeps the horizontal speed. findSafeMovement tests a move
 * with isSafeStep and, when the step is unsafe, tries turned copies. The only state kept between
 * calls is the caller's one-element steerBias array, which findSafeMovement reads and rewrites.
 */
package mod.azure.aftershock.ai.util;

import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1548;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_4770;

/**
 * Checks on a mob's next horizontal step: away from dangerous entities, not into lava, fire, a
 * high wall or a deep drop.
 */
public final class MovementUtils {

    /**
     * Serves both as the half-size of the search box and as the distance at which a danger's push
     * falls to 0.
     */
    private static final double DANGER_RANGE = 6.0;
    private static final double LOOK_AHEAD = 0.5;
    private static final int MAX_DROP = 3;

    private MovementUtils() {
    }

    /**
     * Bends the move away from ignited creepers within DANGER_RANGE, the nearer the harder; the
     * length of the move is kept.
     */
    public static class_243 steerAwayFromDangerEntities(class_1308 mob, class_243 movement) {
        // The search area is a box, so a creeper near one of its corners can be found more than 6
        // blocks away horizontally; it then gets weight 0.
        List<class_1548> dangers = mob.method_37908().method_8390(class_1548.class, mob.method_5829().method_1014(DANGER_RANGE),
                creeper -> creeper.method_7000() || creeper.method_7007() > 0);
        if (dangers.isEmpty()) return movement;
        class_243 away = class_243.field_1353;
        for (class_1548 danger : dangers) {
            class_243 offset = mob.method_19538().method_1020(danger.method_19538());
            class_243 horizontal = new class_243(offset.field_1352, 0.0, offset.field_1350);
            // Nearer dangers push harder: a creeper 1.5 blocks away gives 0.75, one at 4.5 gives
            // 0.25, and one at 6 or more gives 0.
            double weight = 1.0 - Math.min(horizontal.method_1033(), DANGER_RANGE) / DANGER_RANGE;
            away = away.method_1019(horizontal.method_1029().method_1021(weight));
        }
        // Example: a move of (0.2, y, 0) with a creeper 3 blocks away on the +z side gives a push
        // of (0, 0, -0.5). Doubled and added to (1, 0, 0), that becomes (1, 0, -1), which is then
        // scaled to (0.141, y, -0.141): a 45-degree turn at the same speed.
        class_243 steered = new class_243(movement.field_1352, 0.0, movement.field_1350).method_1029().method_1019(away.method_1021(2.0));
        double speed = Math.sqrt(movement.field_1352 * movement.field_1352 + movement.field_1350 * movement.field_1350);
        class_243 result = steered.method_1029().method_1021(speed);
        return new class_243(result.field_1352, movement.field_1351, result.field_1350);
    }

    /**
     * The move itself when its step is safe, else the first safe one turned by 45, 90 or 135
     * degrees, trying the side in steerBias[0] first and keeping the side that worked there; zero
     * when none is safe.
     */
    public static class_243 findSafeMovement(class_1308 mob, class_243 movement, int[] steerBias) {
        // A safe move comes back as is, and steerBias is left untouched.
        if (isSafeStep(mob, movement)) return movement;
        // A bias of 0 counts as positive.
        int side = steerBias[0] < 0 ? -1 : 1;
        // Order tried: 45 degrees on the preferred side, then 45 on the other side, then 90 and
        // 135 the same way, for at most six tries.
        for (int angle = 45; angle <= 135; angle += 45) {
            for (int turn : new int[]{side, -side}) {
                class_243 turned = movement.method_1024((float) Math.toRadians(angle * turn));
                if (isSafeStep(mob, turned)) {
                    // The side that worked is written back, so the next call tries it first.
                    steerBias[0] = turn;
                    return turned;
                }
            }
        }
        return class_243.field_1353;
    }

    private static boolean isSafeStep(class_1308 mob, class_243 movement) {
        class_243 horizontal = new class_243(movement.field_1352, 0.0, movement.field_1350);
        // A move with almost no horizontal part, such as a pure fall, always counts as safe.
        if (horizontal.method_1027() < 1.0E-8) return true;
        class_243 direction = horizontal.method_1029();
        double halfWidth = mob.method_17681() * 0.5;
        class_243 ahead = mob.method_19538().method_1019(direction.method_1021(halfWidth + LOOK_AHEAD));
        // For a mob of width 0.6, the probes sit 0.8 ahead of the centre and 0.297 to each side,
        // just inside the mob's edges.
        class_243 side = new class_243(-direction.field_1350, 0.0, direction.field_1352).method_1021(halfWidth * 0.99);
        class_1937 world = mob.method_37908();
        // A wall ahead of the middle or either front corner is climbed only as high as the step height.
        int rise = 0;
        for (class_243 point : new class_243[]{ahead, ahead.method_1019(side), ahead.method_1020(side)}) {
            class_2338 pos = class_2338.method_49637(point.field_1352, mob.method_23318(), point.field_1350);
            int height = 0;
            while (world.method_8320(pos.method_10086(height)).method_51366()) {
                // With a step height of 1.0, one solid block gives a height of 1 and passes; a
                // second solid block makes it 2 and rejects the move.
                if (++height > mob.method_49476()) return false;
            }
            rise = Math.max(rise, height);
        }
        class_2338 feet = class_2338.method_49637(ahead.field_1352, mob.method_23318(), ahead.field_1350).method_10086(rise);
        // Ground MAX_DROP + 1 below the feet is a fall of MAX_DROP blocks; lava or fire on the way is unsafe.
        for (int drop = 0; drop <= MAX_DROP + 1; drop++) {
            // Five blocks, from drop 0 to drop 4, are examined. Lava or fire ends the probe as
            // unsafe, a solid block ends it as safe, and finding neither counts as too deep.
            class_2680 state = world.method_8320(feet.method_10069(0, -drop, 0));
            if (state.method_27852(class_2246.field_10164) || state.method_26204() instanceof class_4770) return false;
            if (state.method_51366()) return true;
        }
        return false;
    }
}
