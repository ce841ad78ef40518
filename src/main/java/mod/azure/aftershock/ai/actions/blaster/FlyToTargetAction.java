/*
 * Approach flight toward the target, plus two helpers the other blaster actions share. inFlight
 * reads the flag every flight action checks first, and flyToward blends velocity toward a
 * speed-capped vector aimed at a point. The action aims cruiseHeight above the target but measures
 * stopDistance to the target itself.
 */
package mod.azure.aftershock.ai.actions.blaster;

import mod.azure.aftershock.ai.actions.MoveToTargetAction;
import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.ai.util.AiDebugUtils;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;

/**
 * Flies toward the point cruiseHeight above the live target until within stopDistance of the
 * target (SUCCESS). Leaving flight ends it with INTERRUPTED, a lost target with FAILURE.
 */
public final class FlyToTargetAction<E extends class_1308> implements Action<E> {
    private final double stopDistanceSqr;
    private final double speed;
    private final double cruiseHeight;
    private final int priority;

    public FlyToTargetAction(double stopDistance, double speed, double cruiseHeight, int priority) {
        this.stopDistanceSqr = stopDistance * stopDistance;
        this.speed = speed;
        this.cruiseHeight = cruiseHeight;
        this.priority = priority;
    }

    @Override
    public void start(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        mob.method_5942().method_6340();
    }

    @Override
    public ActionStatus tick(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        if (!inFlight(blackboard)) {
            return ActionStatus.INTERRUPTED;
        }
        class_1309 target = blackboard.get("target", class_1309.class);
        if (target == null || !target.method_5805()) {
            return ActionStatus.FAILURE;
        }
        // Compared squared, against the mob's distance to the target, not to the cruise point.
        if (mob.method_5858(target) <= stopDistanceSqr) {
            return ActionStatus.SUCCESS;
        }
        flyToward(mob, target.method_19538().method_1031(0.0, cruiseHeight, 0.0), speed, 1.0);
        return ActionStatus.RUNNING;
    }

    @Override
    public void stop(E mob, Blackboard blackboard, ActionStatus reason) {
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
     * Flight actions run only while "blaster_in_flight" holds; landing clears it.
     */
    static boolean inFlight(Blackboard blackboard) {
        // Absent and non-Boolean values both come back null from Blackboard.get, so both read as
        // not in flight.
        return Boolean.TRUE.equals(blackboard.get("blaster_in_flight", Boolean.class));
    }

    /**
     * Moves the velocity by blend of the way toward speed along the line to point (less when the
     * point is nearer than speed), and faces the point by yaw.
     */
    static void flyToward(class_1308 mob, class_243 point, double speed, double blend) {
        class_243 delta = point.method_1020(mob.method_19538());
        double length = delta.method_1033();
        // Within 0.01 of the point nothing changes that tick: velocity, facing and the debug path
        // keep last tick's state.
        if (length < 0.01) {
            return;
        }
        class_243 velocity = mob.method_18798();
        // Scaling by min(speed, length) / length keeps the direction and caps the length at speed:
        // 10 blocks away with speed 0.5 gives 0.5, and 0.3 away gives 0.3.
        class_243 wanted = delta.method_1021(Math.min(speed, length) / length);
        // Velocity becomes old + (wanted - old) * blend: blend 0.25, old (0,0,0) and wanted
        // (0.4,0,0) give (0.1,0,0).
        mob.method_18799(velocity.method_1019(wanted.method_1020(velocity).method_1021(blend)));
        mob.field_6007 = true;
        MoveToTargetAction.face(mob, point);
        AiDebugUtils.sendParticlePath(mob, mob.method_19538(), point);
    }
}
