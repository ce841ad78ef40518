/*
 * Helpers that steer a mob through burrowable blocks below the heightmap surface, keeping no state
 * between calls and drawing randomness from the mob's own random source. getSurfaceY gives the
 * reference height that each depth band is measured from. isBurrowable and canOccupyBurrowPosition
 * test the feet cell and the cell above it. pickUndergroundDestination and pickDiveDestination
 * choose targets inside a depth band, and the two moveToward methods set velocity toward a target
 * and ease pitch, with moveTowardBurrowableOnly turning through rotateToward.
 */
package mod.azure.aftershock.ai.util;

import mod.azure.aftershock.util.ModTags;

import net.minecraft.class_1308;
import net.minecraft.class_1313;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

/**
 * Static helpers for underground graboid behaviour. All methods are stateless.
 *
 * - Terrain-aware movement rejection (burrowable state checks)
 * - Underground destination picking around a home position
 * - Burrow-aware locomotion (moveToward variants, slowDown)
 * - Rotation (yaw/pitch aiming)
 * - Generic sound playback
 * - Surface-depth queries
 */
public final class GraboidBurrowUtils {
    private GraboidBurrowUtils() {}

    /**
     * Heightmap surface Y at the given XZ. Used as the reference for depth
     * calculations ({@code surfaceY - depth}).
     */
    public static double getSurfaceY(class_1308 mob, double x, double z) {
        // Floor rather than a plain cast so negative coordinates land in their own column: x =
        // -0.5 floors to -1, where (int) would give 0.
        return mob.method_37908().method_8624(
            class_2902.class_2903.field_13203,
            (int) Math.floor(x),
            (int) Math.floor(z)
        );
    }

    /**
     * Feet-cell test: the empty-state and negative-value rejections run before the tag lookup, and
     * all checks must pass.
     */
    public static boolean isBurrowable(class_1308 mob, class_2338 pos) {
        class_1937 level = mob.method_37908();
        class_2680 state = level.method_8320(pos);
        if (state.method_26215() || state.method_51176()) return false;
        if (state.method_26214(level, pos) < 0.0F) return false;

        // Only blocks in the graboid_burrowable tag are burrowable, and never the two listed blocks.
        return state.method_26164(ModTags.GRABOID_BURROWABLE)
            && !state.method_27852(class_2246.field_10124)
            && !state.method_27852(class_2246.field_10164);
    }

    public static boolean canOccupyBurrowPosition(class_1308 mob, class_243 pos) {
        // The feet cell is the block containing pos; head is the cell directly above it.
        class_2338 feet = class_2338.method_49638(pos);
        class_2338 head = feet.method_10084();
        if (!isBurrowable(mob, feet)) return false;

        class_2680 headState = mob.method_37908().method_8320(head);
        // The head cell may also be air, which isBurrowable rejects for the feet.
        return headState.method_26215() || isBurrowable(mob, head);
    }

    public static class_243 pickUndergroundDestination(
        class_1308 mob,
        class_243 home,
        double homeRadius,
        double horizRadius,
        double minDepthBelowSurface,
        double maxDepthBelowSurface,
        int attempts
    ) {
        // With no home the search centres on the mob and uses horizRadius alone; with a home the
        // radius is capped, e.g. horizRadius 16 and homeRadius 10 give offsets within ±10 of home.
        double originX = home != null ? home.field_1352 : mob.method_23317();
        double originZ = home != null ? home.field_1350 : mob.method_23321();
        double radius = home != null ? Math.min(horizRadius, homeRadius) : horizRadius;

        for (int i = 0; i < attempts; i++) {
            // Times 2 minus 1 recentres the random value on zero so offsets fall on both sides of
            // the origin.
            double xOff = (mob.method_59922().method_43058() * 2.0 - 1.0) * radius;
            double zOff = (mob.method_59922().method_43058() * 2.0 - 1.0) * radius;
            double x = originX + xOff;
            double z = originZ + zOff;
            double surfaceY = getSurfaceY(mob, x, z);
            // minY uses the larger depth: surface 64, min depth 3 and max depth 12 give a band of
            // Y 52 to 61.
            double minY = surfaceY - maxDepthBelowSurface;
            double maxY = surfaceY - minDepthBelowSurface;
            // Candidate Y jitters up to 1.25 around the mob's current Y, then is clamped into the
            // band, so a mob at Y 70 tests Y 61. Math.clamp throws if minY exceeds maxY, so the
            // min depth must not exceed the max depth.
            double candidateY = Math.clamp(
                mob.method_23318() + (mob.method_59922().method_43058() * 2.0 - 1.0) * 1.25,
                minY,
                maxY
            );
            class_243 candidate = new class_243(x, candidateY, z);
            if (canOccupyBurrowPosition(mob, candidate)) return candidate;
        }

        // Reached when no attempt passes, including attempts of zero: the point lies max(2, 0.35 ×
        // horizRadius) from the mob (3.5 for radius 10), ignores home, is not occupancy-checked,
        // and takes its band from the mob's own column.
        double angle = mob.method_59922().method_43058() * Math.PI * 2.0;
        double distance = Math.max(2.0, horizRadius * 0.35);
        double x = mob.method_23317() + Math.cos(angle) * distance;
        double z = mob.method_23321() + Math.sin(angle) * distance;
        double currentSurfaceY = getSurfaceY(mob, mob.method_23317(), mob.method_23321());
        double minY = currentSurfaceY - maxDepthBelowSurface;
        double maxY = currentSurfaceY - minDepthBelowSurface;
        double y = Math.clamp(mob.method_23318(), minY, maxY);
        return new class_243(x, y, z);
    }

    /**
     * Returns true when arrived or moved and false when the look-ahead cell is blocked, in which
     * case velocity is damped instead of set.
     */
    public static boolean moveTowardBurrowableOnly(class_1308 mob, class_243 destination, double speed) {
        class_243 delta = destination.method_1020(mob.method_19538());
        double len = delta.method_1033();
        // Within 0.1 counts as arrived, which also keeps speed / len below from dividing by a
        // near-zero length.
        if (len <= 0.1) return true;

        class_243 velocity = delta.method_1021(speed / len);
        // Looks ahead 1.5 steps of velocity, so speed 0.2 tests the point 0.3 blocks ahead.
        class_243 nextPos = mob.method_19538().method_1019(velocity.method_1021(1.5));
        if (!canOccupyBurrowPosition(mob, nextPos)) {
            slowDown(mob);
            return false;
        }

        mob.method_18799(velocity);
        mob.method_5784(class_1313.field_6308, mob.method_18798());
        mob.field_6007 = true;
        double dx = delta.field_1352;
        double dy = delta.field_1351;
        double dz = delta.field_1350;
        double horiz = Math.sqrt(dx * dx + dz * dz);
        // Yaw turns at most 12 degrees per call.
        rotateToward(mob, destination, 12.0F);
        float targetPitch = (float) -(Math.atan2(dy, horiz) * (180.0 / Math.PI));
        // Pitch closes 15% of the remaining gap each call: dy 1 and horiz 1 give a target of -45,
        // so pitch 0 becomes -6.75.
        mob.method_36457(mob.method_36455() + (targetPitch - mob.method_36455()) * 0.15F);
        return true;
    }

    public static void slowDown(class_1308 mob) {
        class_243 vel = mob.method_18798();
        // Each call keeps 35% of velocity, so two calls leave about 12%.
        mob.method_18800(vel.field_1352 * 0.35, vel.field_1351 * 0.35, vel.field_1350 * 0.35);
    }

    public static void playHuntSound(class_1308 mob, class_3414 sound, float volume, float pitch) {
        if (sound == null) return;
        class_1937 level = mob.method_37908();
        level.method_8396(null, mob.method_24515(), sound, class_3419.field_15251, volume, pitch);
    }

    public static boolean isDeepEnoughToBurrow(class_1308 mob, double minDepthBelowSurface) {
        double surfaceY = getSurfaceY(mob, mob.method_23317(), mob.method_23321());
        // E.g. surface 64 and min depth 3 count Y 61 or lower as deep enough.
        return mob.method_23318() <= surfaceY - minDepthBelowSurface;
    }

    public static class_243 pickDiveDestination(
        class_1308 mob,
        double minDepthBelowSurface,
        double maxDepthBelowSurface
    ) {
        double surfaceY = getSurfaceY(mob, mob.method_23317(), mob.method_23321());
        // Depth is random from min depth up to min plus the span; the 0.1 floor keeps some spread
        // when both depths are equal, and min 3 with max 8 gives depths 3 to 8.
        double depth = minDepthBelowSurface
            + mob.method_59922().method_43058() * Math.max(0.1, maxDepthBelowSurface - minDepthBelowSurface);
        double angle = mob.method_59922().method_43058() * Math.PI * 2.0;
        // The 0.75 sideways shift gives the dive a horizontal direction, well above rotateToward's
        // 0.001 squared-distance cutoff.
        double sidePush = 0.75;
        return new class_243(
            mob.method_23317() + Math.cos(angle) * sidePush,
            surfaceY - depth,
            mob.method_23321() + Math.sin(angle) * sidePush
        );
    }

    /**
     * moveToward variant that skips the burrowable check, so the mob can
     * also move through open space.
     */
    public static void moveTowardIgnoringBurrowCheck(class_1308 mob, class_243 destination, double speed) {
        class_243 delta = destination.method_1020(mob.method_19538());
        double len = delta.method_1033();
        // Already within 0.1, so velocity and rotation stay untouched.
        if (len <= 0.1) return;

        class_243 velocity = delta.method_1021(speed / len);
        mob.method_18799(velocity);
        mob.field_6007 = true;
        double dx = delta.field_1352;
        double dy = delta.field_1351;
        double dz = delta.field_1350;
        double horiz = Math.sqrt(dx * dx + dz * dz);
        // Yaw changes only with more than 0.1 horizontal distance, so a target straight above or
        // below keeps the current heading.
        if (horiz > 0.1) {
            // Snaps at once rather than turning gradually; dx 0 and dz 1 give 90 - 90 = 0.
            float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            mob.method_36456(yaw);
            mob.field_6283 = yaw;
            mob.field_6241 = yaw;
        }

        float targetPitch = (float) -(Math.atan2(dy, horiz) * (180.0 / Math.PI));
        mob.method_36457(mob.method_36455() + (targetPitch - mob.method_36455()) * 0.15F);
    }

    public static void rotateToward(class_1308 mob, class_243 targetPos, float turnSpeed) {
        class_243 delta = targetPos.method_1020(mob.method_19538());
        double dx = delta.field_1352;
        double dz = delta.field_1350;
        // Under 0.001 squared, about 0.03 blocks, there is no reliable heading, so rotation is
        // left alone.
        if (dx * dx + dz * dz < 0.001) return;

        float targetYaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        // Current 170 and target -170 wrap to a gap of 20, capped at 12, giving 182; the result is
        // not rewrapped, so yaw can leave ±180.
        float newYaw = rotateAngleToward(mob.method_36454(), targetYaw, turnSpeed);
        mob.method_36456(newYaw);
        mob.field_6283 = newYaw;
        mob.field_6220 = newYaw;
        mob.field_6241 = newYaw;
        mob.field_6259 = newYaw;
    }

    private static float rotateAngleToward(float current, float target, float maxTurn) {
        float delta = wrapDegrees(target - current);
        if (delta > maxTurn) delta = maxTurn;
        if (delta < -maxTurn) delta = -maxTurn;
        return current + delta;
    }

    private static float wrapDegrees(float angle) {
        // Java's % keeps the sign, so the two checks fold results into [-180, 180): 540 becomes
        // 180 then -180, and -190 becomes 170.
        angle %= 360.0F;
        if (angle >= 180.0F) angle -= 360.0F;
        if (angle < -180.0F) angle += 360.0F;
        return angle;
    }
}
