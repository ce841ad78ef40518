/*
 * Ground walk to a block position read from the blackboard, such as the spot IdleAction writes.
 * Each tick measures horizontal distance to it and ends on arrival. Every stuckTicks ticks it
 * samples progress, and otherwise it hands the step to MoveToTargetAction.walkToward.
 */
package mod.azure.aftershock.ai.actions;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;

import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Walks to the blackboard's "destination" and clears it on arrival (SUCCESS) or when it gives up
 * (FAILURE): each stuckSeconds it must have come minProgress blocks closer.
 */
public class MoveToDestinationAction<E extends class_1308> implements Action<E> {
    private final double arriveDistance;
    private final double speed;
    private final int priority;
    /**
     * Seconds become ticks at 20 per second, never below 1, so the modulo in tick cannot divide by
     * zero; 1.5 seconds gives 30.
     */
    private final int stuckTicks;
    private final double minProgress;
    /**
     * New horizontal velocity is stepWeight times the safe step plus keepWeight times the old
     * velocity.
     */
    private final double stepWeight;
    private final double keepWeight;
    private final int[] steerBias = {0};

    private int age;
    private double checkDistance;

    public MoveToDestinationAction(
            double arriveDistance,
            double speed,
            int priority,
            double stuckSeconds,
            double minProgress,
            double stepWeight,
            double keepWeight
    ) {
        this.arriveDistance = arriveDistance;
        this.speed = speed;
        this.priority = priority;
        this.stuckTicks = Math.max(1, (int) (stuckSeconds * 20.0));
        this.minProgress = minProgress;
        this.stepWeight = stepWeight;
        this.keepWeight = keepWeight;
    }

    @Override
    public void start(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        // checkDistance is not reset; the age > 1 guard in tick keeps a value left from an earlier
        // run out of the comparison.
        age = 0;
        mob.method_5942().method_6340();
    }

    @Override
    public ActionStatus tick(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        class_2338 destination = blackboard.get("destination", class_2338.class);
        if (destination == null) {
            return ActionStatus.FAILURE;
        }
        class_243 destVec = class_243.method_24953(destination);
        // Horizontal only, so a spot a block up or down still counts as reached.
        double dx = destVec.field_1352 - mob.method_23317();
        double dz = destVec.field_1350 - mob.method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance <= arriveDistance) {
            // Clearing it means a new run fails at once unless something writes a fresh
            // destination.
            blackboard.set("destination", null);
            return ActionStatus.SUCCESS;
        }
        // The first tick records the distance; each later check compares with the one before.
        if (age++ % stuckTicks == 0) {
            // With stuckTicks 40, checks fall on the ticks where age was 0, 40 and 80; going from
            // 20 to 19.5 blocks between two checks with minProgress 1 gives FAILURE.
            if (age > 1 && checkDistance - distance < minProgress) {
                blackboard.set("destination", null);
                return ActionStatus.FAILURE;
            }
            checkDistance = distance;
        }
        // walkToward's result is ignored, so a tick with no safe step still returns RUNNING and
        // only the progress check gives up.
        MoveToTargetAction.walkToward(mob, destVec, speed, stepWeight, keepWeight, steerBias);
        return ActionStatus.RUNNING;
    }

    @Override
    public void stop(E mob, Blackboard blackboard, ActionStatus reason) {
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
}
