/*
 * Drives the flying mob's approach to a point above its target. The hover point is recomputed from
 * the target's position every tick, so it follows a moving target. Steering goes through
 * FlyToTargetAction.flyToward with this action's blend.
 */
package mod.azure.aftershock.ai.actions.blaster;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;

/**
 * Glides to the point hoverHeight above a near target, turning its velocity by blend each tick,
 * and ends with SUCCESS within a block of it, ready to swoop. Leaving flight ends it with
 * INTERRUPTED, a lost target with FAILURE.
 */
public final class AerialRepositionAction<E extends class_1308> implements Action<E> {
    private final double speed;
    private final double hoverHeight;
    /**
     * Share of the gap between current and wanted velocity closed per tick: 0.2 closes a fifth,
     * 1.0 snaps to it.
     */
    private final double blend;
    private final int priority;

    public AerialRepositionAction(double speed, double hoverHeight, double blend, int priority) {
        this.speed = speed;
        this.hoverHeight = hoverHeight;
        this.blend = blend;
        this.priority = priority;
    }

    @Override
    public void start(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        mob.method_5942().method_6340();
    }

    @Override
    public ActionStatus tick(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        // Flight is checked before the target, so landing wins and gives INTERRUPTED even when the
        // target is also gone.
        if (!FlyToTargetAction.inFlight(blackboard)) {
            return ActionStatus.INTERRUPTED;
        }
        class_1309 target = blackboard.get("target", class_1309.class);
        if (target == null || !target.method_5805()) {
            return ActionStatus.FAILURE;
        }
        class_243 hover = target.method_19538().method_1031(0.0, hoverHeight, 0.0);
        // The test counts height too, unlike the horizontal checks of the ground actions.
        if (mob.method_19538().method_1025(hover) < 1.0) {
            return ActionStatus.SUCCESS;
        }
        FlyToTargetAction.flyToward(mob, hover, speed, blend);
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
