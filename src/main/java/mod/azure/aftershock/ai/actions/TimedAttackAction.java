/*
 * One melee swing on a fixed tick timeline. start commits the cooldown first, so the swing counts
 * against it even if the target is lost mid-animation. tick pins the mob facing the target, tests
 * reach only on hitTick, then finishes at durationTicks. The runtime skips the tree entirely until
 * this action returns something other than RUNNING.
 */
package mod.azure.aftershock.ai.actions;

import java.util.function.Consumer;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.ai.util.TargetingUtils;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_5134;

/**
 * Sets the cooldown and plays the attack animation when it starts, holds still facing the target,
 * lands one hit on hitTick if the target is still in reach, and ends after durationTicks. It
 * cannot be interrupted.
 */
public class TimedAttackAction<E extends class_1308> implements Action<E> {
    /**
     * The mob's box grown by this must touch the target's for the hit to land.
     */
    private static final double REACH = 1.0;

    /**
     * Written to Cooldowns at start; the tree can test it with ready before choosing the swing
     * again.
     */
    private final String cooldownKey;
    private final int cooldownTicks;
    private final int durationTicks;
    private final int hitTick;
    private final int priority;
    private final Consumer<E> attackAnimation;

    /**
     * Ticks counted in this run; start resets it to 0.
     */
    private int ticks;

    public TimedAttackAction(
            String cooldownKey,
            int cooldownTicks,
            int durationTicks,
            int hitTick,
            int priority,
            Consumer<E> attackAnimation
    ) {
        this.cooldownKey = cooldownKey;
        this.cooldownTicks = cooldownTicks;
        this.durationTicks = durationTicks;
        this.hitTick = hitTick;
        this.priority = priority;
        this.attackAnimation = attackAnimation;
    }

    @Override
    public void start(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        ticks = 0;
        cooldowns.set(cooldownKey, cooldownTicks);
        mob.method_5942().method_6340();
        attackAnimation.accept(mob);
    }

    @Override
    public ActionStatus tick(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        class_1309 target = blackboard.get("target", class_1309.class);
        if (target == null || !target.method_5805() || mob.method_6032() <= 0.0F) {
            return ActionStatus.FAILURE;
        }
        MoveToTargetAction.face(mob, target.method_19538());
        mob.method_18800(0.0, mob.method_18798().field_1351, 0.0);
        mob.field_6007 = true;
        // Counted from 1, so with hitTick 8 the hit lands on the eighth tick.
        if (++ticks == hitTick && TargetingUtils.isInAttackRange(mob, target, REACH)) {
            // Reach is tested on that one tick only: a target that steps out before it and back in
            // after is not hit.
            target.method_5643(mob.method_48923().method_48812(mob), (float) mob.method_45325(class_5134.field_23721));
        }
        // durationTicks 20 returns RUNNING 19 times and SUCCESS on the 20th; a hitTick of 0 or
        // above durationTicks never matches, so no hit lands.
        return ticks >= durationTicks ? ActionStatus.SUCCESS : ActionStatus.RUNNING;
    }

    @Override
    public void stop(E mob, Blackboard blackboard, ActionStatus reason) {
    }

    @Override
    public boolean isInterruptible() {
        return false;
    }

    @Override
    public int priority() {
        return priority;
    }
}
