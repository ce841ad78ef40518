/*
 * Ground chase of the blackboard's target, plus the stepping and facing helpers that the other
 * ground and flight actions share. The attacking flag is raised in start and lowered in stop, so
 * every ending clears it, interruption included. walkToward caps the step at speed and runs it
 * through MovementUtils' danger steering and safe-movement check. It then writes the blended
 * velocity and faces dest.
 */
package mod.azure.aftershock.ai.actions;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.ai.util.AiDebugUtils;
import mod.azure.aftershock.ai.util.MovementUtils;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;

/**
 * Runs straight at the live target, steering around danger, until within stopDistance of it
 * horizontally (SUCCESS). A missing or dead target ends it with FAILURE.
 */
public class MoveToTargetAction<E extends class_1308> implements Action<E> {
    /**
     * Kept squared so tick compares with dx*dx + dz*dz and needs no square root; stopDistance 2 is
     * stored as 4.
     */
    private final double stopDistanceSqr;
    private final double speed;
    private final int priority;
    /**
     * Handed to MovementUtils.findSafeMovement on every step of this action, so whatever it leaves
     * in the slot carries into the next tick.
     */
    private final int[] steerBias = {0};

    public MoveToTargetAction(double stopDistance, double speed, int priority) {
        this.stopDistanceSqr = stopDistance * stopDistance;
        this.speed = speed;
        this.priority = priority;
    }

    @Override
    public void start(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        mob.method_5942().method_6340();
        // The attacking flag makes the blaster run rather than walk.
        mob.method_19540(true);
    }

    @Override
    public ActionStatus tick(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        class_1309 target = blackboard.get("target", class_1309.class);
        if (target == null || !target.method_5805() || mob.method_6032() <= 0.0F) {
            return ActionStatus.FAILURE;
        }
        // Horizontal only, so a target on a ledge still ends the walk beneath it.
        double dx = target.method_23317() - mob.method_23317();
        double dz = target.method_23321() - mob.method_23321();
        if (dx * dx + dz * dz <= stopDistanceSqr) {
            return ActionStatus.SUCCESS;
        }
        // With no safe step toward it the chase fails.
        return walkToward(mob, target.method_19538(), speed, 1.0, 0.0, steerBias) ? ActionStatus.RUNNING : ActionStatus.FAILURE;
    }

    @Override
    public void stop(E mob, Blackboard blackboard, ActionStatus reason) {
        mob.method_19540(false);
        mob.method_18800(0.0, mob.method_18798().field_1351, 0.0);
        mob.field_6007 = true;
    }

    @Override
    public boolean isInterruptible() {
        return true;
    }

    @Override
    public int priority() {
        return priority;
    }

    /**
     * One ground step toward dest, no longer than the way left: the safe step weighted by
     * stepWeight plus the old horizontal velocity weighted by keepWeight. With no safe step the
     * mob halts and this returns false.
     */
    static boolean walkToward(class_1308 mob, class_243 dest, double speed, double stepWeight, double keepWeight, int[] steerBias) {
        // The y offset is zeroed, so the step never moves the mob up or down; its own vertical
        // velocity is copied back below.
        class_243 horizontal = new class_243(dest.field_1352 - mob.method_23317(), 0.0, dest.field_1350 - mob.method_23321());
        // Step length is min(speed, way left): speed 0.5 with 0.3 blocks to go gives a 0.3 step,
        // so the last step does not overshoot.
        class_243 velocity = mob.method_18798();
        // A tiny offset gives no direction to normalize, so it counts as no safe step.
        class_243 safe = horizontal.method_1027() < 1.0E-4 ? class_243.field_1353 : MovementUtils.findSafeMovement(
                mob, MovementUtils.steerAwayFromDangerEntities(mob, horizontal.method_1029().method_1021(Math.min(speed, horizontal.method_1033()))), steerBias);
        // The zero vector marks no safe step, whether it comes from the tiny-offset branch or from
        // findSafeMovement.
        if (safe.equals(class_243.field_1353)) {
            mob.method_18800(0.0, velocity.field_1351, 0.0);
            mob.field_6007 = true;
            return false;
        }
        mob.method_18800(
                safe.field_1352 * stepWeight + velocity.field_1352 * keepWeight,
                velocity.field_1351,
                safe.field_1350 * stepWeight + velocity.field_1350 * keepWeight);
        // Facing uses dest, not the steered step, so a mob veering around danger still looks where
        // it is headed.
        face(mob, dest);
        AiDebugUtils.sendParticlePath(mob, mob.method_19538(), dest);
        mob.field_6007 = true;
        return true;
    }

    /**
     * Turns entity, body and head yaw toward point. atan2 measures from +X; minus 90 makes +Z yaw 0.
     */
    public static void face(class_1308 mob, class_243 point) {
        // A point along +X gives atan2 0 degrees, so yaw -90; a point along -Z gives -90 - 90 =
        // -180.
        float yaw = (float) (Math.atan2(point.field_1350 - mob.method_23321(), point.field_1352 - mob.method_23317()) * (180.0 / Math.PI)) - 90.0F;
        mob.method_36456(yaw);
        mob.field_6283 = yaw;
        mob.field_6241 = yaw;
    }
}
