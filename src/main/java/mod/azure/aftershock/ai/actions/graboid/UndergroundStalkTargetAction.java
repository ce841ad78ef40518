/*
 * Keeps the mob burrowed and steers it each tick toward a destination below the blackboard target.
 * The destination is refreshed when a countdown expires, when the mob gets close, when the spot
 * cannot be occupied, or when movement fails. A mob that is too shallow first dives toward a point
 * from pickDiveDestination at a speed of at least 0.30, skipping stalking for that tick. The run
 * ends only as INTERRUPTED, when the target is missing or fails method_5805 or the mob's
 * method_6032 drops to zero; otherwise it returns RUNNING. A hunting sound plays whenever its
 * random cooldown runs out.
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
 * Burrowed pursuit action.
 *
 * <p>Keeps the mob burrowed and moves it toward a point below its target, playing an
 * occasional hunting sound. It does not surface on its own.</p>
 */
public final class UndergroundStalkTargetAction<E extends class_1308> implements Action<E> {

    private final double stalkSpeed;
    /**
     * Depth range below the surface at the target's x/z; the minimum also sets how deep the mob
     * must be before it stalks.
     */
    private final double minDepthBelowTarget;
    private final double maxDepthBelowTarget;
    private final double desiredHorizontalDistance;
    /**
     * Once the mob is within this distance of its destination a new one is picked; the check uses
     * the squared value.
     */
    private final double repathDistance;
    private final int repathInterval;
    private final int priority;

    private final class_3414 huntingSound;
    /**
     * Bounds for the random tick gap between hunting sounds.
     */
    private final int minSoundInterval;
    private final int maxSoundInterval;

    private class_243 destination;
    private int ticksUntilRepath;
    private int soundCooldown;

    public UndergroundStalkTargetAction(
            double stalkSpeed,
            double minDepthBelowTarget,
            double maxDepthBelowTarget,
            double desiredHorizontalDistance,
            double repathDistance,
            int repathInterval,
            int priority,
            class_3414 huntingSound,
            int minSoundInterval,
            int maxSoundInterval
    ) {
        this.stalkSpeed = stalkSpeed;
        this.minDepthBelowTarget = minDepthBelowTarget;
        this.maxDepthBelowTarget = maxDepthBelowTarget;
        this.desiredHorizontalDistance = desiredHorizontalDistance;
        this.repathDistance = repathDistance;
        this.repathInterval = repathInterval;
        this.priority = priority;
        this.huntingSound = huntingSound;
        this.minSoundInterval = minSoundInterval;
        this.maxSoundInterval = maxSoundInterval;
    }

    @Override
    public void start(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        this.destination = null;
        // Zero, together with the null destination, forces a fresh pick on the first stalking
        // tick.
        this.ticksUntilRepath = 0;
        this.soundCooldown = nextSoundCooldown(mob);

        mob.method_5942().method_6340();
        mob.method_19540(true);

        // Only GraboidEntity and DirtDragonEntity get burrowing set; the graboid also gets
        // serverBurrow.
        if (mob instanceof GraboidEntity graboidEntity) {
            graboidEntity.setBurrowing(true);
            graboidEntity.animationDispatcher.serverBurrow();
        }

        if (mob instanceof DirtDragonEntity dirtDragonEntity) {
            dirtDragonEntity.setBurrowing(true);
        }
    }

    @Override
    public ActionStatus tick(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        class_1309 target = blackboard.get("target", class_1309.class);

        if (target == null || !target.method_5805()) {
            return ActionStatus.INTERRUPTED;
        }

        if (mob.method_6032() <= 0.0F) {
            return ActionStatus.INTERRUPTED;
        }

        // Reasserted every tick so the burrowing flag stays on for the whole run.
        if (mob instanceof GraboidEntity graboidEntity) {
            graboidEntity.setBurrowing(true);
        }

        if (mob instanceof DirtDragonEntity dirtDragonEntity) {
            dirtDragonEntity.setBurrowing(true);
        }

        // Dive ticks overwrite destination and skip the countdown and sound, so both pause;
        // afterwards the leftover dive point is used until a repath condition fires.
        if (!GraboidBurrowUtils.isDeepEnoughToBurrow(mob, minDepthBelowTarget)) {
            destination = GraboidBurrowUtils.pickDiveDestination(mob, minDepthBelowTarget, maxDepthBelowTarget);
            GraboidBurrowUtils.moveTowardIgnoringBurrowCheck(mob, destination, Math.max(stalkSpeed, 0.30D));
            AiDebugUtils.sendParticlePath(mob, mob.method_19538(), destination);
            return ActionStatus.RUNNING;
        }

        ticksUntilRepath--;

        // With repathDistance 3 the limit is 9, so a squared distance of 8.41 (2.9 away) triggers
        // a new pick and restarts the countdown.
        if (destination == null
                || ticksUntilRepath <= 0
                || mob.method_19538().method_1025(destination) < repathDistance * repathDistance) {
            destination = pickStalkDestination(mob, target);
            ticksUntilRepath = repathInterval;
        }

        // Counts down only on stalking ticks, never on dive ticks.
        soundCooldown--;
        if (soundCooldown <= 0 && huntingSound != null) {
            GraboidBurrowUtils.playHuntSound(mob, huntingSound, 1.0F, 1.0F);
            soundCooldown = nextSoundCooldown(mob);
        }

        if (!GraboidBurrowUtils.canOccupyBurrowPosition(mob, destination)) {
            // The chosen destination is no longer valid; choose another one.
            destination = pickStalkDestination(mob, target);
        }

        if (!GraboidBurrowUtils.moveTowardBurrowableOnly(mob, destination, stalkSpeed)) {
            // Blocked: keep facing the target and pick a new destination.
            GraboidBurrowUtils.rotateToward(mob, target.method_19538(), 14.0F);
            destination = pickStalkDestination(mob, target);
        }

        AiDebugUtils.sendParticlePath(mob, mob.method_19538(), destination);
        return ActionStatus.RUNNING;
    }

    @Override
    public void stop(E mob, Blackboard blackboard, ActionStatus reason) {
        GraboidBurrowUtils.slowDown(mob);
        mob.method_19540(false);
        mob.method_36457(0.0F);

        if (mob instanceof DirtDragonEntity dirtDragon) {
            dirtDragon.setBurrowing(false);
        }

        if (mob instanceof GraboidEntity graboidEntity) {
            graboidEntity.setBurrowing(false);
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

    private class_243 pickStalkDestination(E mob, class_1309 target) {
        // Depth is the minimum plus a random factor from method_43058 scaled by the range, with a
        // 0.1 floor so equal bounds still vary a little: at min 4, max 4 the span is 0.1.
        double targetSurfaceY = GraboidBurrowUtils.getSurfaceY(mob, target.method_23317(), target.method_23321());
        double depth = minDepthBelowTarget + mob.method_59922().method_43058()
                * Math.max(0.1D, maxDepthBelowTarget - minDepthBelowTarget);

        // Prefer a point straight below the target.
        class_243 underTarget = new class_243(target.method_23317(), targetSurfaceY - depth, target.method_23321());
        if (GraboidBurrowUtils.canOccupyBurrowPosition(mob, underTarget)) {
            return underTarget;
        }

        // Otherwise stay at the current depth under the target.
        return new class_243(target.method_23317(), mob.method_23318(), target.method_23321());
    }

    private int nextSoundCooldown(E mob) {
        // The max guard keeps the bound at least 1, so with max at or below min (e.g. 100 and 80)
        // the draw uses bound 1.
        return minSoundInterval + mob.method_59922().method_43048(Math.max(1, maxSoundInterval - minSoundInterval));
    }
}
