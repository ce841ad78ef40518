/*
 * Picks one air point in start and flies there with FlyToTargetAction.flyToward at full blend. The
 * point is fixed for the run. Its height is measured from GraboidBurrowUtils.getSurfaceY at the
 * chosen x and z, so it follows the ground under the destination rather than the mob's own
 * altitude.
 */
package mod.azure.aftershock.ai.actions.blaster;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.ai.util.GraboidBurrowUtils;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;

/**
 * Air wander used while the mob flies with no target: flies toward a point within horizRadius,
 * minHeight to maxHeight above the ground there, until it arrives or the random duration runs out
 * (SUCCESS). A live target or leaving flight ends it with INTERRUPTED.
 */
public final class AerialWanderAction<E extends class_1308> implements Action<E> {
    private final double speed;
    private final double horizRadius;
    private final double minHeight;
    private final double maxHeight;
    private final int minDuration;
    private final int maxDuration;
    private final int priority;

    private class_243 destination;
    private int age;
    private int duration;

    public AerialWanderAction(
            double speed,
            double horizRadius,
            double minHeight,
            double maxHeight,
            int minDuration,
            int maxDuration,
            int priority
    ) {
        this.speed = speed;
        this.horizRadius = horizRadius;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
        this.priority = priority;
    }

    @Override
    public void start(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        age = 0;
        // minDuration 60 and maxDuration 200 give a random bound of 140, added to 60; the bound is
        // kept at least 1 so equal limits still work.
        duration = minDuration + mob.method_59922().method_43048(Math.max(1, maxDuration - minDuration));
        // Doubling the draw and subtracting 1 spreads it to either side of the mob. x and z are
        // drawn apart, so the area is a square of side twice horizRadius, not a circle.
        double x = mob.method_23317() + (mob.method_59922().method_43058() * 2.0 - 1.0) * horizRadius;
        double z = mob.method_23321() + (mob.method_59922().method_43058() * 2.0 - 1.0) * horizRadius;
        double height = minHeight + mob.method_59922().method_43058() * (maxHeight - minHeight);
        destination = new class_243(x, GraboidBurrowUtils.getSurfaceY(mob, x, z) + height, z);
        mob.method_5942().method_6340();
    }

    @Override
    public ActionStatus tick(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        class_1309 target = blackboard.get("target", class_1309.class);
        // Only a living target interrupts; a dead one left on the blackboard does not.
        if (!FlyToTargetAction.inFlight(blackboard) || (target != null && target.method_5805())) {
            return ActionStatus.INTERRUPTED;
        }
        // Pre-increment: duration 100 gives SUCCESS on the hundredth tick, and arrival is checked
        // before any movement that tick.
        if (++age >= duration || mob.method_19538().method_1025(destination) < 1.5) {
            return ActionStatus.SUCCESS;
        }
        FlyToTargetAction.flyToward(mob, destination, speed, 1.0);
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
}
