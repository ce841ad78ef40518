/*
 * Runs a single breach attack: start moves the mob below the surface at the target's x/z (or its
 * own), picks one of three breach types by weighted roll, fires that type's animation trigger and
 * plays the breach sound. Each tick then advances age and hands off to the routine for the chosen
 * type, which returns RUNNING until its fixed duration ends. Drag-down grabs the target once it is
 * in horizontal range and pins it at the computed mouth point. From tick 44 it lowers both toward
 * a depth under the surface, then damages and releases at tick 80. All run state sits in instance
 * fields that start resets and stop releases.
 */
package mod.azure.aftershock.ai.actions.graboid;

import java.util.function.Consumer;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.ai.util.GraboidBurrowUtils;
import mod.azure.aftershock.entity.graboid.GraboidEntity;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3414;

/**
 * Surface breach attack.
 *
 * <p>When started, the mob is moved just below the surface at the target's x/z position (or its
 * own, if there is no live target) and performs one of three weighted attacks.</p>
 *
 * <p>Supported behavior types:</p>
 * <ul>
 *     <li>Drag down: grab the target at the mouth, pull both down to a burrowed depth, damage, release.</li>
 *     <li>Erupt: animation only, then burrow again.</li>
 *     <li>Bite: a single bite after a short delay.</li>
 * </ul>
 */
public final class SurfaceBreachAttackAction<E extends class_1308> implements Action<E> {

    /**
     * The attack variant for one run, chosen once in start and read by tick and triggerAnimation.
     */
    private enum BreachType {
        DRAG_DOWN,
        ERUPT,
        BITE
    }

    /**
     * Horizontal (x/z) radius used both to grab in drag-down and to land the bite; it is compared
     * squared, so y never matters.
     */
    private final double triggerRange;
    private final int priority;

    private final float biteDamage;
    private final float dragDamage;

    /**
     * How far below the surface at the grabbed target's x/z the pull ends.
     */
    private final double dragDownDepth;

    private final class_3414 breachSound;

    /**
     * Relative chances of each breach type; negative values count as zero in the total (see
     * chooseBreachType).
     */
    private final double dragDownWeight;
    private final double eruptWeight;
    private final double biteWeight;

    /**
     * Optional callbacks; a null trigger simply skips the animation for that type.
     */
    private final Consumer<E> dragDownAnimationTrigger;
    private final Consumer<E> eruptAnimationTrigger;
    private final Consumer<E> biteAnimationTrigger;

    /**
     * Tick thresholds measured against age; the drag-down pull spans ticks 44 to 80, which is 36
     * ticks.
     */
    private static final int DRAG_DOWN_DURATION = 80;
    private static final int DRAG_PULL_START_TICK = 44;
    private static final int ERUPT_DURATION = 100;
    private static final int BITE_DURATION = 60;
    private static final int BITE_ATTACK_TICK = 18;

    private BreachType breachType;

    /**
     * Set only between the grab and clearGrabbedTarget; while set, tick uses it instead of the
     * blackboard target.
     */
    private class_1309 grabbedTarget;
    private int age;
    private boolean hasHit;
    private boolean hasStartedPulling;
    /**
     * Start Y is taken at the grab and end Y when the pull begins; pullTargetDown interpolates
     * between them.
     */
    private double grabbedTargetStartY;
    private double grabbedTargetEndY;

    /**
     * Mouth offsets relative to the mob's position and yaw; MOUTH_FORWARD_OFFSET also sets how
     * deep below the surface the breach anchor is placed.
     */
    private static final double MOUTH_FORWARD_OFFSET = 2.50;
    private static final double MOUTH_SIDE_OFFSET = 0.0;
    private static final double MOUTH_UP_OFFSET = 1.15;
    private static final double TARGET_FEET_BELOW_MOUTH = 0.95;

    public SurfaceBreachAttackAction(
            double triggerRange,
            float biteDamage,
            float dragDamage,
            double dragDownDepth,
            int priority,
            class_3414 breachSound,
            double dragDownWeight,
            double eruptWeight,
            double biteWeight,
            Consumer<E> dragDownAnimationTrigger,
            Consumer<E> eruptAnimationTrigger,
            Consumer<E> biteAnimationTrigger
    ) {
        this.triggerRange = triggerRange;
        this.biteDamage = biteDamage;
        this.dragDamage = dragDamage;
        this.dragDownDepth = dragDownDepth;
        this.priority = priority;
        this.breachSound = breachSound;
        this.dragDownWeight = dragDownWeight;
        this.eruptWeight = eruptWeight;
        this.biteWeight = biteWeight;
        this.dragDownAnimationTrigger = dragDownAnimationTrigger;
        this.eruptAnimationTrigger = eruptAnimationTrigger;
        this.biteAnimationTrigger = biteAnimationTrigger;
    }

    @Override
    public void start(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        // The instance is reused across runs, so every per-run field must be cleared here.
        this.age = 0;
        this.hasHit = false;
        this.hasStartedPulling = false;
        this.grabbedTarget = null;

        // Must be chosen before triggerAnimation, which switches on breachType.
        this.breachType = chooseBreachType(mob);

        mob.method_5942().method_6340();
        mob.method_19540(true);
        mob.method_5875(false);

        // May be null; moveToBreachSurfacePosition then falls back to the mob's own x/z.
        class_1309 target = blackboard.get("target", class_1309.class);
        moveToBreachSurfacePosition(mob, target);
        setBurrowing(mob, false);

        triggerAnimation(mob);
        GraboidBurrowUtils.playHuntSound(mob, breachSound, 0.5F, 1.0F);
    }

    @Override
    public ActionStatus tick(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        // Once grabbed, the grabbed target is the one checked: held still, it no longer counts as
        // moving, so targeting drops it from the blackboard.
        class_1309 target = grabbedTarget != null ? grabbedTarget : blackboard.get("target", class_1309.class);

        // Checked before age++, so a failing tick does not advance the timeline.
        if (mob.method_6032() <= 0.0F) {
            return ActionStatus.INTERRUPTED;
        }

        // Age is 1 on the first tick, so every threshold counts ticks since start.
        age++;

        return switch (breachType) {
            case DRAG_DOWN -> tickDragDown(mob, target);
            case ERUPT -> tickErupt(mob);
            case BITE -> tickBite(mob, target);
        };
    }

    private ActionStatus tickDragDown(E mob, class_1309 target) {
        // Before the grab this is the blackboard target, after it the grabbed one; if either fails
        // method_5805 the run is INTERRUPTED and stop releases the grab.
        if (target == null || !target.method_5805()) {
            return ActionStatus.INTERRUPTED;
        }

        // The grab happens at most once, on the first tick the target is within triggerRange; if
        // that never happens the run still ends SUCCESS at tick 80 with no damage.
        if (grabbedTarget == null && isWithinHorizontalRange(mob, target, triggerRange)) {
            grabbedTarget = target;
            mob.method_5942().method_6340();
            mob.method_5875(true);
            grabbedTarget.method_5875(true);
            grabbedTarget.field_6037 = true;
            // Recorded once, this is the start point of the pull interpolation.
            grabbedTargetStartY = grabbedTarget.method_23318();

            GraboidBurrowUtils.slowDown(mob);
        }

        // Holding only applies before the pull; after that pullTargetDown places the target.
        if (grabbedTarget != null && grabbedTarget.method_5805() && !hasStartedPulling) {
            holdGrabbedTarget(mob, grabbedTarget);
        }

        // The pull needs both a grab and a live grabbed target.
        if (age >= DRAG_PULL_START_TICK && grabbedTarget != null && grabbedTarget.method_5805()) {
            // End Y is computed once, from the surface at the target's current x/z: surface 64
            // with dragDownDepth 6 gives 58.
            if (!hasStartedPulling) {
                hasStartedPulling = true;
                double surfaceY = GraboidBurrowUtils.getSurfaceY(mob, grabbedTarget.method_23317(), grabbedTarget.method_23321());
                grabbedTargetEndY = surfaceY - dragDownDepth;
                setBurrowing(mob, true);
            }

            pullTargetDown(mob, grabbedTarget);
        }

        // The pull has already run on this tick at full progress, so damage lands at the bottom
        // before the release and re-burrow.
        if (age >= DRAG_DOWN_DURATION) {
            if (grabbedTarget != null && grabbedTarget.method_5805()) {
                grabbedTarget.method_5643(mob.method_48923().method_48812(mob), dragDamage);
                grabbedTarget.field_6037 = true;
            }

            clearGrabbedTarget(mob);
            setBurrowing(mob, true);
            return ActionStatus.SUCCESS;
        }

        return ActionStatus.RUNNING;
    }

    /**
     * Turns the mob toward the target, then puts the target 0.95 below the mouth point and zeroes
     * both velocities, so the target follows the mouth every tick of the hold.
     */
    private void holdGrabbedTarget(E mob, class_1309 target) {
        GraboidBurrowUtils.rotateToward(mob, target.method_19538(), 20.0F);

        class_243 mouth = getMouthPosition(mob);
        target.method_5814(mouth.field_1352, mouth.field_1351 - TARGET_FEET_BELOW_MOUTH, mouth.field_1350);
        mob.method_18800(0, 0, 0);
        target.method_18800(0, 0, 0);
        mob.field_6007 = true;
        target.field_6007 = true;
        target.field_6037 = true;
    }

    /**
     * Erupt needs no target; it only waits out ERUPT_DURATION and burrows again.
     */
    private ActionStatus tickErupt(E mob) {
        if (age >= ERUPT_DURATION) {
            setBurrowing(mob, true);
            return ActionStatus.SUCCESS;
        }

        return ActionStatus.RUNNING;
    }

    private ActionStatus tickBite(E mob, class_1309 target) {
        // Even after the hit, losing the target ends the run as INTERRUPTED rather than SUCCESS.
        if (target == null || !target.method_5805()) {
            return ActionStatus.INTERRUPTED;
        }

        // hasHit limits the bite to one hit; from tick 18 the range is rechecked every tick, so a
        // target that comes within range before tick 60 is still bitten.
        if (!hasHit && age >= BITE_ATTACK_TICK && isWithinHorizontalRange(mob, target, triggerRange)) {
            target.method_5643(mob.method_48923().method_48812(mob), biteDamage);
            target.field_6037 = true;
            hasHit = true;
        }

        if (age >= BITE_DURATION) {
            setBurrowing(mob, true);
            return ActionStatus.SUCCESS;
        }

        return ActionStatus.RUNNING;
    }

    private void pullTargetDown(E mob, class_1309 target) {
        // 80 - 44 = 36 pull ticks; the max guard keeps the divisor at least 1.
        int pullTicks = Math.max(1, DRAG_DOWN_DURATION - DRAG_PULL_START_TICK);
        // For example age 62 gives 18 of 36, progress 0.5; the min caps progress at 1.0 on tick
        // 80.
        int currentPullTick = Math.min(pullTicks, age - DRAG_PULL_START_TICK);
        double progress = (double) currentPullTick / pullTicks;

        // Linear blend: start 70, end 58, progress 0.5 gives 64.
        double targetY = grabbedTargetStartY + (grabbedTargetEndY - grabbedTargetStartY) * progress;

        // Lower the mob along the pull and keep the grabbed target held at its mouth.
        mob.method_5814(mob.method_23317(), targetY - MOUTH_UP_OFFSET, mob.method_23321());

        // With the mob placed MOUTH_UP_OFFSET below targetY, the mouth sits at targetY and the
        // target's position ends 0.95 under it; the mob's x/z stay fixed.
        class_243 mouth = getMouthPosition(mob);
        target.method_5814(mouth.field_1352, mouth.field_1351 - TARGET_FEET_BELOW_MOUTH, mouth.field_1350);

        // Both get the same downward velocity so they move together between position updates.
        mob.method_18800(0, -0.25, 0);
        target.method_18800(0, -0.25, 0);
        mob.field_6007 = true;
        target.field_6007 = true;
        target.field_6037 = true;

        GraboidBurrowUtils.rotateToward(mob, target.method_19538(), 20.0F);
    }

    /**
     * Squared comparison in x/z only; a target far above or below still counts as in range.
     */
    private static boolean isWithinHorizontalRange(class_1308 mob, class_1309 target, double range) {
        double dx = mob.method_23317() - target.method_23317();
        double dz = mob.method_23321() - target.method_23321();
        return dx * dx + dz * dz <= range * range;
    }

    private BreachType chooseBreachType(E mob) {
        // Negative weights are clamped to zero so they add nothing to the total.
        double totalWeight = Math.max(0.0, dragDownWeight)
                + Math.max(0.0, eruptWeight)
                + Math.max(0.0, biteWeight);

        // With no positive weight the roll would be meaningless, so BITE is the default.
        if (totalWeight <= 0.0) {
            return BreachType.BITE;
        }

        // The roll scales method_43058 by the total; with weights 2, 1, 1 a roll of 2.5 fails the
        // first test, drops to 0.5 and picks ERUPT, while 3.5 drops to 1.5 and falls through to
        // BITE.
        double roll = mob.method_59922().method_43058() * totalWeight;

        if (roll < dragDownWeight) {
            return BreachType.DRAG_DOWN;
        }

        // The tests use the raw weights, while the total and this subtraction use the clamped
        // ones.
        roll -= Math.max(0.0, dragDownWeight);

        if (roll < eruptWeight) {
            return BreachType.ERUPT;
        }

        return BreachType.BITE;
    }

    private void triggerAnimation(E mob) {
        switch (breachType) {
            case DRAG_DOWN -> {
                if (dragDownAnimationTrigger != null) {
                    dragDownAnimationTrigger.accept(mob);
                }
            }
            case ERUPT -> {
                if (eruptAnimationTrigger != null) {
                    eruptAnimationTrigger.accept(mob);
                }
            }
            case BITE -> {
                if (biteAnimationTrigger != null) {
                    biteAnimationTrigger.accept(mob);
                }
            }
        }
    }

    /**
     * Can run twice per run (end of drag-down, then stop); the second call finds grabbedTarget
     * null and only repeats the mob call.
     */
    private void clearGrabbedTarget(E mob) {
        mob.method_5875(false);

        if (grabbedTarget != null) {
            if (grabbedTarget.method_5765() && grabbedTarget.method_5854() == mob) {
                grabbedTarget.method_5848();
            }

            grabbedTarget.method_5875(false);
            grabbedTarget.field_6037 = true;
            grabbedTarget = null;
        }
    }

    @Override
    public void stop(E mob, Blackboard blackboard, ActionStatus reason) {
        if (mob.method_5765()) {
            mob.method_5848();
        }

        clearGrabbedTarget(mob);

        mob.method_5875(false);
        mob.method_19540(false);
        mob.method_36457(0.0F);
        GraboidBurrowUtils.slowDown(mob);

        if (mob.method_5805() && mob.method_6032() > 0.0F) {
            setBurrowing(mob, true);
        }
    }

    @Override
    public boolean isInterruptible() {
        return false;
    }

    @Override
    public int priority() {
        return priority;
    }

    /**
     * Only GraboidEntity has burrowing state here; for other mob types this does nothing.
     */
    private static void setBurrowing(class_1308 mob, boolean burrowing) {
        if (mob instanceof GraboidEntity graboid) {
            graboid.setBurrowing(burrowing);
        }
    }

    /**
     * A missing target, or one failing method_5805, makes the breach happen at the mob's own x/z.
     */
    private void moveToBreachSurfacePosition(E mob, class_1309 target) {
        double x = target != null && target.method_5805() ? target.method_23317() : mob.method_23317();
        double z = target != null && target.method_5805() ? target.method_23321() : mob.method_23321();

        double surfaceY = GraboidBurrowUtils.getSurfaceY(mob, x, z);
        // The anchor is 2.5 below the surface: surface 64 gives 61.5.
        double breachAnchorY = surfaceY - MOUTH_FORWARD_OFFSET;

        // Snap to the breach point below the surface and stop all motion.
        mob.method_5814(x, breachAnchorY, z);
        mob.method_18800(0, 0, 0);
        mob.field_6007 = true;
    }

    /**
     * Forward is (-sin yaw, cos yaw): yaw 0 puts the mouth at (x, y + 1.15, z + 2.5), yaw 90 at (x
     * - 2.5, y + 1.15, z); the side term adds nothing while its offset is 0.
     */
    private class_243 getMouthPosition(E mob) {
        double yawRad = Math.toRadians(mob.method_36454());

        double forwardX = -Math.sin(yawRad);
        double forwardZ = Math.cos(yawRad);

        double rightX = Math.cos(yawRad);
        double rightZ = Math.sin(yawRad);

        return new class_243(
                mob.method_23317() + forwardX * MOUTH_FORWARD_OFFSET + rightX * MOUTH_SIDE_OFFSET,
                mob.method_23318() + MOUTH_UP_OFFSET,
                mob.method_23321() + forwardZ * MOUTH_FORWARD_OFFSET + rightZ * MOUTH_SIDE_OFFSET
        );
    }
}
