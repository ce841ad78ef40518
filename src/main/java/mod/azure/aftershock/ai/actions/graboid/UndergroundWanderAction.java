/*
 * Wanders the mob underground while it has no target. Start picks a random duration, an initial
 * destination around the optional home and a sound cooldown. Each tick interrupts on non-positive
 * method_6032 or a target that passes method_5805, keeps burrowing set, and dives first if the mob
 * is too shallow; dive ticks do not count toward age. At depth it advances age, plays the idle
 * sound on cooldown, and succeeds on arrival or once age reaches duration; otherwise it re-picks
 * the destination when the spot is unoccupiable or movement is blocked. Stop clears burrowing.
 */
package mod.azure.aftershock.ai.actions.graboid;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.ai.util.AiDebugUtils;
import mod.azure.aftershock.ai.util.GraboidBurrowUtils;
import mod.azure.aftershock.entity.dirtdragon.DirtDragonEntity;
import mod.azure.aftershock.entity.graboid.GraboidEntity;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3414;

/**
 * Underground wander used while the mob has no target.
 *
 * <p>The mob is kept burrowed and moves toward an underground destination picked around an
 * optional home point, until it arrives or the randomly chosen duration runs out. An idle
 * burrow sound plays at random intervals.</p>
 *
 * <p>The action stops with {@code INTERRUPTED} as soon as a live target is present.</p>
 */
public final class UndergroundWanderAction<E extends class_1308> implements Action<E> {

    /**
     * Passed to pickUndergroundDestination as its attempt count.
     */
    private static final int DESTINATION_ATTEMPTS = 12;

    private final double burrowSpeed;
    private final double horizRadius;
    private final double minDepthBelowSurface;
    private final double maxDepthBelowSurface;
    private final int minDuration;
    private final int maxDuration;
    private final int priority;
    private final class_3414 idleBurrowSound;
    private final int minSoundInterval;
    private final int maxSoundInterval;

    /**
     * Home stays null until setHome; homeRadius keeps 20.0 unless setHome replaces it, and both
     * are passed to every pick.
     */
    private class_243 home;
    private double homeRadius = 20.0;
    private class_243 destination;
    private int age;
    private int duration;
    private int soundCooldown;

    public UndergroundWanderAction(
            double burrowSpeed,
            double horizRadius,
            double minDepthBelowSurface,
            double maxDepthBelowSurface,
            int minDuration,
            int maxDuration,
            int priority,
            class_3414 idleBurrowSound,
            int minSoundInterval,
            int maxSoundInterval
    ) {
        this.burrowSpeed = burrowSpeed;
        this.horizRadius = horizRadius;
        this.minDepthBelowSurface = minDepthBelowSurface;
        this.maxDepthBelowSurface = maxDepthBelowSurface;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
        this.priority = priority;
        this.idleBurrowSound = idleBurrowSound;
        this.minSoundInterval = minSoundInterval;
        this.maxSoundInterval = maxSoundInterval;
    }

    /**
     * Sets the home anchor point and the radius around it used when picking destinations.
     */
    public void setHome(class_243 home, double homeRadius) {
        this.home = home;
        this.homeRadius = homeRadius;
    }

    @Override
    public void start(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        this.age = 0;
        // Pick how long this wander run lasts.
        this.duration = minDuration + mob.method_59922().method_43048(Math.max(1, maxDuration - minDuration));
        // Picked up front so the first tick at depth already has a target point.
        this.destination = pickDestination(mob);
        this.soundCooldown = nextSoundCooldown(mob);
        mob.method_5942().method_6340();
        mob.method_19540(false);
        if (mob instanceof GraboidEntity graboid) {
            graboid.setBurrowing(true);
        }
        if (mob instanceof DirtDragonEntity dirtDragonEntity) {
            dirtDragonEntity.setBurrowing(true);
        }
    }

    @Override
    public ActionStatus tick(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        // Checked before the target test, so a mob failing it is interrupted whatever the
        // blackboard holds.
        if (mob.method_6032() <= 0.0F) {
            return ActionStatus.INTERRUPTED;
        }
        // Yield as soon as there is a live target.
        class_1309 target = blackboard.get("target", class_1309.class);
        if (target != null && target.method_5805()) {
            return ActionStatus.INTERRUPTED;
        }

        if (mob instanceof GraboidEntity graboid) {
            graboid.setBurrowing(true);
        }
        if (mob instanceof DirtDragonEntity dirtDragonEntity) {
            dirtDragonEntity.setBurrowing(true);
        }

        // Dive ticks skip age++, so the duration counts only ticks spent at depth; the wander
        // destination is kept meanwhile.
        if (!GraboidBurrowUtils.isDeepEnoughToBurrow(mob, minDepthBelowSurface)) {
            class_243 dive = GraboidBurrowUtils.pickDiveDestination(mob, minDepthBelowSurface, maxDepthBelowSurface);
            GraboidBurrowUtils.moveTowardIgnoringBurrowCheck(mob, dive, Math.max(burrowSpeed, 0.25D));
            AiDebugUtils.sendParticlePath(mob, mob.method_19538(), dive);
            return ActionStatus.RUNNING;
        }

        age++;

        // Re-picks if no destination is held when the mob reaches depth.
        if (destination == null) {
            destination = pickDestination(mob);
        }

        soundCooldown--;
        if (soundCooldown <= 0 && idleBurrowSound != null) {
            // Pitch is 0.8 plus 0.3 times a random float from method_43057; a draw of 0.5 gives
            // 0.95.
            GraboidBurrowUtils.playHuntSound(mob, idleBurrowSound, 0.7F, 0.8F + mob.method_59922().method_43057() * 0.3F);
            soundCooldown = nextSoundCooldown(mob);
        }

        // Either reached the destination or ran out of wander time.
        if (mob.method_19538().method_1025(destination) < 1.5 || age >= duration) {
            // Either end returns SUCCESS, so the duration caps the run even when the destination
            // is never reached.
            GraboidBurrowUtils.slowDown(mob);
            return ActionStatus.SUCCESS;
        }

        // Checked after the end test, so a run that has already arrived or timed out never
        // re-picks.
        if (!GraboidBurrowUtils.canOccupyBurrowPosition(mob, destination)) {
            destination = pickDestination(mob);
        }

        if (!GraboidBurrowUtils.moveTowardBurrowableOnly(mob, destination, burrowSpeed)) {
            destination = pickDestination(mob);
            // After a blocked move the mob turns toward the new point before the next tick's
            // attempt.
            GraboidBurrowUtils.rotateToward(mob, destination, 10.0F);
        }

        AiDebugUtils.sendParticlePath(mob, mob.method_19538(), destination);
        return ActionStatus.RUNNING;
    }

    @Override
    public void stop(E mob, Blackboard blackboard, ActionStatus reason) {
        GraboidBurrowUtils.slowDown(mob);
        mob.method_36457(0.0F);
        if (mob instanceof DirtDragonEntity dirtDragon) {
            dirtDragon.setBurrowing(false);
        }
        if (mob instanceof GraboidEntity graboid) {
            graboid.setBurrowing(false);
            graboid.animationDispatcher.serverBurrow();
        }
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
     * Wraps the utility with the fixed attempt count; home may be null here.
     */
    private class_243 pickDestination(E mob) {
        return GraboidBurrowUtils.pickUndergroundDestination(
                mob,
                home,
                homeRadius,
                horizRadius,
                minDepthBelowSurface,
                maxDepthBelowSurface,
                DESTINATION_ATTEMPTS
        );
    }

    private int nextSoundCooldown(E mob) {
        // The max guard keeps the bound at least 1 when maxSoundInterval is not above
        // minSoundInterval.
        return minSoundInterval + mob.method_59922().method_43048(Math.max(1, maxSoundInterval - minSoundInterval));
    }
}
