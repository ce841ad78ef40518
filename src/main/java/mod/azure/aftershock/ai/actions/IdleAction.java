/*
 * Idle step for a ground mob: start draws how long to wait, tick pins horizontal motion each tick
 * and, when the wait runs out, leaves a random nearby block in the blackboard for
 * MoveToDestinationAction to read. age and duration are per-run state that start resets.
 */
package mod.azure.aftershock.ai.actions;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;

import net.minecraft.class_1308;
import net.minecraft.class_1309;

/**
 * Holds still for a random minTicks to maxTicks, then writes a spot within SPOT_RADIUS blocks as
 * the blackboard's "destination" (SUCCESS). A live target ends it with INTERRUPTED.
 */
public class IdleAction<E extends class_1308> implements Action<E> {
    private static final int SPOT_RADIUS = 8;

    private final int minTicks;
    private final int maxTicks;
    private final int priority;

    private int age;
    private int duration;

    public IdleAction(int minTicks, int maxTicks, int priority) {
        this.minTicks = minTicks;
        this.maxTicks = maxTicks;
        this.priority = priority;
    }

    @Override
    public void start(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        // With minTicks 40 and maxTicks 100 the random bound below is 60, and the draw is added to
        // 40.
        age = 0;
        // The bound is kept at least 1, so equal limits still work.
        duration = minTicks + mob.method_59922().method_43048(Math.max(1, maxTicks - minTicks));
        mob.method_5942().method_6340();
    }

    @Override
    public ActionStatus tick(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        class_1309 target = blackboard.get("target", class_1309.class);
        if (target != null && target.method_5805()) {
            return ActionStatus.INTERRUPTED;
        }
        // Vertical velocity is kept, so a falling mob still lands.
        mob.method_18800(0.0, mob.method_18798().field_1351, 0.0);
        mob.field_6007 = true;
        // Pre-increment: with duration 60, ticks 1 to 59 return RUNNING and the sixtieth picks the
        // spot.
        if (++age < duration) {
            return ActionStatus.RUNNING;
        }
        // span is 17, and a draw bounded by 17 minus 8 keeps each x and z offset within 8 blocks,
        // while y stays at the mob's own block.
        int span = SPOT_RADIUS * 2 + 1;
        blackboard.set("destination", mob.method_24515().method_10069(
                mob.method_59922().method_43048(span) - SPOT_RADIUS, 0, mob.method_59922().method_43048(span) - SPOT_RADIUS));
        return ActionStatus.SUCCESS;
    }

    @Override
    public void stop(E mob, Blackboard blackboard, ActionStatus reason) {
    }

    @Override
    public boolean isInterruptible() {
        // Interruptible, so a higher-priority tree result replaces the idle.
        return true;
    }

    @Override
    public int priority() {
        return priority;
    }
}
