/*
 * Dive-and-climb attack for a flying mob, driven by age. While no hit has landed and age is within
 * diveTicks, it steers at the target's middle with blend 1 and tests contact every tick. After a
 * hit, or once the dive window closes, it climbs. abortCondition comes from the caller and is
 * tested every tick before any movement.
 */
package mod.azure.aftershock.ai.actions.blaster;

import java.util.function.BiPredicate;
import java.util.function.Consumer;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.ai.util.TargetingUtils;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_5134;

/**
 * Sets "swoop_cooldown" and plays the animation when it starts, dives at the target for up to
 * diveTicks and hits it once on contact, then climbs at climbSpeed until totalTicks (SUCCESS). It
 * cannot be interrupted; leaving flight or abortCondition ends it with INTERRUPTED.
 */
public final class AerialSwoopAction<E extends class_1308> implements Action<E> {
    /**
     * The mob's box grown by this must touch the target's for the hit to land.
     */
    private static final double REACH = 0.5;

    /**
     * The climb fills whatever the dive leaves: totalTicks 40 with diveTicks 25 gives at least 15
     * climb ticks, more if the hit comes early.
     */
    private final int totalTicks;
    private final int diveTicks;
    private final double diveSpeed;
    private final double climbSpeed;
    private final int cooldownTicks;
    private final int priority;
    private final Consumer<E> animationTrigger;
    private final BiPredicate<E, class_1309> abortCondition;

    private int age;
    /**
     * Set on first contact. It ends the dive, so the target takes at most one hit per swoop, and
     * it turns a later lost target into SUCCESS.
     */
    private boolean hit;

    public AerialSwoopAction(
            int totalTicks,
            int diveTicks,
            double diveSpeed,
            double climbSpeed,
            int cooldownTicks,
            int priority,
            Consumer<E> animationTrigger,
            BiPredicate<E, class_1309> abortCondition
    ) {
        this.totalTicks = totalTicks;
        this.diveTicks = diveTicks;
        this.diveSpeed = diveSpeed;
        this.climbSpeed = climbSpeed;
        this.cooldownTicks = cooldownTicks;
        this.priority = priority;
        this.animationTrigger = animationTrigger;
        this.abortCondition = abortCondition;
    }

    @Override
    public void start(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        age = 0;
        hit = false;
        // Set at the start, so every ending leaves the cooldown.
        cooldowns.set("swoop_cooldown", cooldownTicks);
        mob.method_5942().method_6340();
        animationTrigger.accept(mob);
    }

    @Override
    public ActionStatus tick(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        // Counts from 1, so diveTicks 25 means ticks 1 through 25 dive.
        age++;
        class_1309 target = blackboard.get("target", class_1309.class);
        // Flight is tested before the target, so landing gives INTERRUPTED even if the target died
        // the same tick.
        if (!FlyToTargetAction.inFlight(blackboard)) {
            return ActionStatus.INTERRUPTED;
        }
        if (target == null || !target.method_5805()) {
            return hit ? ActionStatus.SUCCESS : ActionStatus.FAILURE;
        }
        if (abortCondition.test(mob, target)) {
            return ActionStatus.INTERRUPTED;
        }
        if (!hit && age <= diveTicks) {
            // Blend 1 sets velocity to the wanted vector outright, so the dive follows the target
            // without lag; the aim is half of target.method_17682() above its position.
            FlyToTargetAction.flyToward(mob, target.method_19538().method_1031(0.0, target.method_17682() * 0.5, 0.0), diveSpeed, 1.0);
            if (TargetingUtils.isInAttackRange(mob, target, REACH)) {
                target.method_5643(mob.method_48923().method_48812(mob), (float) mob.method_45325(class_5134.field_23721));
                hit = true;
            }
        } else {
            // The dive's horizontal speed carries on while it climbs.
            class_243 velocity = mob.method_18798();
            mob.method_18800(velocity.field_1352, climbSpeed, velocity.field_1350);
            mob.field_6007 = true;
        }
        // Ends at totalTicks with or without a hit; a totalTicks below diveTicks cuts the dive
        // short.
        return age >= totalTicks ? ActionStatus.SUCCESS : ActionStatus.RUNNING;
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
