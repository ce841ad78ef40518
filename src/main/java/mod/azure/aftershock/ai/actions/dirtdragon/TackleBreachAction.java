/*
 * Drives a burrowing mob's ambush on the blackboard's "target". The mob tunnels toward a point
 * under the target's feet. Once it is within mountHorizontalRange horizontally, one random roll
 * picks between dragging the target downward and mounting it for a few bites. The action is a
 * state machine: tick chooses which target to check from the current State, then hands off to one
 * method per state, and those methods move between APPROACH, RIDING, DISMOUNTING and
 * DRAGGING_UNDERGROUND. start must run before tick because it seeds the state and the bite
 * counters, and stop releases whatever the run still holds.
 */
package mod.azure.aftershock.ai.actions.dirtdragon;

import java.util.function.Consumer;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.ai.util.AiDebugUtils;
import mod.azure.aftershock.ai.util.GraboidBurrowUtils;
import mod.azure.aftershock.entity.dirtdragon.DirtDragonEntity;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Holds per-run mutable state, so one instance serves one mob at a time between start and stop.
 */
public final class TackleBreachAction<E extends class_1308> implements Action<E> {
    private final double approachSpeed;
    private final double mountHorizontalRange;
    private final double approachDepth;
    private final double launchHorizontalForce;
    private final float attackDamage;
    private final int attackCooldownTicks;
    private final String cooldownKey;
    private final int priority;

    /**
     * Probability threshold compared against one method_43058() roll at mount range: rolls below
     * it drag, all others ride.
     */
    private final double dragUndergroundChance;
    private final int dragUndergroundTicks;
    private final double dragUndergroundDepth;
    private final float dragDamage;
    /**
     * Optional hook, invoked once when dragging begins; null is allowed and skipped.
     */
    private final Consumer<E> dragAnimationTrigger;

    private State state;
    private class_1309 ridingTarget;
    private class_1309 draggedTarget;
    /**
     * Counts riding ticks, then is reset and reused as the dismount timer.
     */
    private int rideTicks;
    private int dragTicks;
    /**
     * Ticks left until the next bite; decremented once per RIDING tick.
     */
    private int biteCooldown;
    private int bitesDone;
    private int bitesNeeded;
    /**
     * Flee destination computed when dismounting begins; null until then.
     */
    private class_243 fleeTarget;

    private enum State {
        APPROACH,
        RIDING,
        DRAGGING_UNDERGROUND,
        DISMOUNTING
    }

    /**
     * The first bite lands on the 10th riding tick, because biteCooldown counts down from this
     * value and bites at zero.
     */
    private static final int FIRST_BITE_DELAY = 10;

    public TackleBreachAction(
            final double approachSpeed,
            final double mountHorizontalRange,
            final double approachDepth,
            final double launchHorizontalForce,
            final float attackDamage,
            final int attackCooldownTicks,
            final String cooldownKey,
            final int priority,
            final double dragUndergroundChance,
            final int dragUndergroundTicks,
            final double dragUndergroundDepth,
            final float dragDamage,
            final Consumer<E> dragAnimationTrigger
    ) {
        this.approachSpeed = approachSpeed;
        this.mountHorizontalRange = mountHorizontalRange;
        this.approachDepth = approachDepth;
        this.launchHorizontalForce = launchHorizontalForce;
        this.attackDamage = attackDamage;
        this.attackCooldownTicks = attackCooldownTicks;
        this.cooldownKey = cooldownKey;
        this.priority = priority;
        this.dragUndergroundChance = dragUndergroundChance;
        this.dragUndergroundTicks = dragUndergroundTicks;
        this.dragUndergroundDepth = dragUndergroundDepth;
        this.dragDamage = dragDamage;
        this.dragAnimationTrigger = dragAnimationTrigger;
    }

    @Override
    public void start(final E mob, final Blackboard blackboard, final Cooldowns cooldowns) {
        // Clears every per-run field so nothing carries over from an earlier run of this instance.
        this.state = State.APPROACH;
        this.ridingTarget = null;
        this.draggedTarget = null;
        this.rideTicks = 0;
        this.dragTicks = 0;
        this.biteCooldown = FIRST_BITE_DELAY;
        this.bitesDone = 0;
        this.bitesNeeded = 2 + mob.method_59922().method_43048(2); // 2–3 bites
        this.fleeTarget = null;
        mob.method_5942().method_6340();
        mob.method_19540(true);
        setBurrowing(mob, true);
    }

    @Override
    public ActionStatus tick(final E mob, final Blackboard blackboard, final Cooldowns cooldowns) {
        // Once mounted or dragging, the held target is the one checked: held still, it no longer
        // counts as moving, so targeting drops it from the blackboard.
        final class_1309 target = this.state == State.APPROACH ? blackboard.get("target", class_1309.class)
                : this.state == State.DRAGGING_UNDERGROUND ? this.draggedTarget : this.ridingTarget;
        // A missing or failed target ends the approach; once mounted or dragging, the state's own
        // branch handles it. A mob whose health value is not positive ends the action in every state.
        if (this.state == State.APPROACH && (target == null || !target.method_5805()) || mob.method_6032() <= 0.0F) {
            return ActionStatus.INTERRUPTED;
        }
        // Each branch returns its own status; only the drag and dismount branches ever return
        // SUCCESS.
        return switch (this.state) {
            case APPROACH -> this.tickApproach(mob, target);
            case RIDING -> this.tickRiding(mob, target);
            case DRAGGING_UNDERGROUND -> this.tickDraggingUnderground(mob, target, cooldowns);
            case DISMOUNTING -> this.tickDismounting(mob, cooldowns);
        };
    }

    /**
     * Closes in on the target until mount range, checking squared distances so no square root is
     * needed (a range of 2 compares against 4).
     */
    private ActionStatus tickApproach(final E mob, final class_1309 target) {
        setBurrowing(mob, true);
        final double horizontalDistanceSqr = horizontalDistanceSqr(mob, target);
        if (horizontalDistanceSqr <= (this.mountHorizontalRange * this.mountHorizontalRange)) {
            // One roll per approach: with dragUndergroundChance 0.3, about three in ten arrivals
            // drag and the rest ride.
            if (mob.method_59922().method_43058() < this.dragUndergroundChance) {
                this.startDraggingUnderground(mob, target);
            } else {
                this.startRidingTarget(mob, target);
            }
            return ActionStatus.RUNNING;
        }

        final double surfaceY = GraboidBurrowUtils.getSurfaceY(mob, target.method_23317(), target.method_23321());
        // Aims below both the target and the ground: target Y 64, surface 64, depth 3 gives
        // min(63.75, 61) = 61; a target down in a pit at Y 50 gives 49.75 instead.
        final class_243 underFeetTarget = new class_243(
                target.method_23317(),
                Math.min(target.method_23318() - 0.25, surfaceY - this.approachDepth),
                target.method_23321()
        );
        GraboidBurrowUtils.moveTowardIgnoringBurrowCheck(mob, underFeetTarget, this.approachSpeed);
        GraboidBurrowUtils.rotateToward(mob, underFeetTarget, 20.0F);
        AiDebugUtils.sendParticlePath(mob, mob.method_19538(), underFeetTarget);
        return ActionStatus.RUNNING;
    }

    /**
     * Switches to RIDING and restarts the bite timer so that the first bite still waits
     * FIRST_BITE_DELAY ticks.
     */
    private void startRidingTarget(final E mob, final class_1309 target) {
        setBurrowing(mob, false);
        mob.method_5875(false);
        GraboidBurrowUtils.slowDown(mob);
        this.ridingTarget = target;
        this.state = State.RIDING;
        this.rideTicks = 0;
        this.biteCooldown = FIRST_BITE_DELAY;
        mob.method_5873(target, true);
    }

    /**
     * Calls method_5848 first so any existing mount is released, then marks both mob and target
     * with method_5875(true); finishDraggingUnderground and stop set both back to false.
     */
    private void startDraggingUnderground(final E mob, final class_1309 target) {
        this.state = State.DRAGGING_UNDERGROUND;
        this.draggedTarget = target;
        this.dragTicks = 0;
        mob.method_5848();
        mob.method_5942().method_6340();
        mob.method_5875(true);
        target.method_5875(true);
        setBurrowing(mob, true);
        GraboidBurrowUtils.slowDown(mob);
        
        final double surfaceY = GraboidBurrowUtils.getSurfaceY(mob, target.method_23317(), target.method_23321());
        spawnSurfaceDirtParticles(mob, target, surfaceY);
        
        if (this.dragAnimationTrigger != null) {
            this.dragAnimationTrigger.accept(mob);
        }
    }
    
    /**
     * Samples the block one below surfaceY at the target's column and passes its state into the
     * class_2388 particle, so the dust is built from the ground it rises from.
     */
    private void spawnSurfaceDirtParticles(final E mob, final class_1309 target, final double surfaceY) {
        if (!(mob.method_37908() instanceof class_3218 serverLevel)) {
            return;
        }
        
        // Raised slightly above the surface so particles spawn just over the ground.
        final double particleY = surfaceY + 0.08;
        
        class_2338 groundPos = class_2338.method_49637(target.method_23317(), surfaceY - 1.0, target.method_23321());
        class_2680 groundState = serverLevel.method_8320(groundPos);
        
        // Fall back to the block at surface level when the one below is air
        if (groundState.method_26215()) {
            groundPos = class_2338.method_49637(target.method_23317(), surfaceY, target.method_23321());
            groundState = serverLevel.method_8320(groundPos);
        }
        
        serverLevel.method_14199(
                new class_2388(class_2398.field_11217, groundState),
                target.method_23317(),
                particleY,
                target.method_23321(),
                35,
                0.45,
                0.08,
                0.45,
                0.08
        );
    }

    /**
     * dragTicks is incremented before the alive check, so a target that dies mid-drag ends the run
     * with SUCCESS but without dragDamage; the cooldown is still set.
     */
    private ActionStatus tickDraggingUnderground(final E mob, final class_1309 target, final Cooldowns cooldowns) {
        this.dragTicks++;
        if (this.draggedTarget == null || !this.draggedTarget.method_5805()) {
            this.finishDraggingUnderground(mob, target, cooldowns);
            return ActionStatus.SUCCESS;
        }

        setBurrowing(mob, true);
        final double surfaceY = GraboidBurrowUtils.getSurfaceY(mob, this.draggedTarget.method_23317(), this.draggedTarget.method_23321());
        
        // Emits dust on ticks 3, 6, 9 and so on.
        if (this.dragTicks % 3 == 0) {
            spawnSurfaceDirtParticles(mob, this.draggedTarget, surfaceY);
        }
        
        // Sinks linearly: with 40 drag ticks and depth 3, tick 20 gives progress 0.5 and a desired
        // Y of surfaceY - 1.5. With dragUndergroundTicks 0, 1/0.0 is Infinity, min clamps it to 1,
        // and the drag finishes on the first tick.
        final double progress = Math.min(1.0, (double) this.dragTicks / this.dragUndergroundTicks);
        final double desiredY = surfaceY - (this.dragUndergroundDepth * progress);

        final class_243 dragPosition = new class_243(this.draggedTarget.method_23317(), desiredY, this.draggedTarget.method_23321());
        // Both entities are placed directly each tick instead of pathing, keeping the target 0.15
        // above the mob and following the target's own X and Z.
        mob.method_5814(dragPosition.field_1352, dragPosition.field_1351, dragPosition.field_1350);
        this.draggedTarget.method_5814(dragPosition.field_1352, dragPosition.field_1351 + 0.15, dragPosition.field_1350);
        mob.method_18800(0.0, -0.08, 0.0);
        this.draggedTarget.method_18800(0.0, -0.08, 0.0);
        mob.field_6007 = true;
        this.draggedTarget.field_6007 = true;
        this.draggedTarget.field_6037 = true;
        GraboidBurrowUtils.rotateToward(mob, this.draggedTarget.method_19538(), 20.0F);

        // Damage is dealt only once, when the full duration completes.
        if (this.dragTicks >= this.dragUndergroundTicks) {
            this.draggedTarget.method_5643(
                    mob.method_48923().method_48812(mob),
                    this.dragDamage
            );
            this.finishDraggingUnderground(mob, this.draggedTarget, cooldowns);
            return ActionStatus.SUCCESS;
        }

        return ActionStatus.RUNNING;
    }

    /**
     * Releases the target's flags before clearing the reference, so stop later finds nothing left
     * to release.
     */
    private void finishDraggingUnderground(final E mob, final class_1309 target, final Cooldowns cooldowns) {
        mob.method_5875(false);
        if (this.draggedTarget != null) {
            this.draggedTarget.method_5875(false);
            this.draggedTarget.field_6037 = true;
        }
        this.draggedTarget = null;
        setBurrowing(mob, true);
        this.finishAttack(mob, cooldowns);
    }

    /**
     * Bite timing traced: bites at ride ticks 10, 22 and 34, so two bites dismount at tick 22 and
     * three at tick 34. The 100-tick cap ends the ride even if bites never finish.
     */
    private ActionStatus tickRiding(final E mob, final class_1309 target) {
        this.rideTicks++;
        if (this.ridingTarget == null || !this.ridingTarget.method_5805()) {
            this.startDismounting(mob, target);
            return ActionStatus.RUNNING;
        }
        // Re-issues method_5873 whenever the mob is no longer attached to ridingTarget, so the
        // mount is restored on each tick.
        if (!mob.method_5765() || mob.method_5854() != this.ridingTarget) {
            mob.method_5873(this.ridingTarget, true);
        }

        this.biteCooldown--;
        if (this.biteCooldown <= 0) {
            this.applyBite(mob, this.ridingTarget);
            this.bitesDone++;
            this.biteCooldown = 12;
        }

        if (this.bitesDone >= this.bitesNeeded || this.rideTicks >= 100) {
            this.startDismounting(mob, this.ridingTarget);
        }

        return ActionStatus.RUNNING;
    }

    /**
     * Pushes the mob horizontally away from the target and picks a flee point 8 blocks along that
     * direction, approachDepth below the surface.
     */
    private void startDismounting(final E mob, final class_1309 target) {
        mob.method_5848();
        this.state = State.DISMOUNTING;
        this.rideTicks = 0;
        setBurrowing(mob, true);

        final class_243 away = mob.method_19538().method_1020(target.method_19538());
        // Example: the mob offset by (3, 4) horizontally gives hLen 5, direction (0.6, 0.8), and a
        // flee point offset by (4.8, 6.4).
        final double hLen = Math.sqrt(away.field_1352 * away.field_1352 + away.field_1350 * away.field_1350);
        // When the mob is almost directly above the target there is no usable direction, so each
        // axis uses method_43058() minus 0.5 instead, without normalizing.
        final double normX = hLen > 0.001 ? away.field_1352 / hLen : mob.method_59922().method_43058() - 0.5;
        final double normZ = hLen > 0.001 ? away.field_1350 / hLen : mob.method_59922().method_43058() - 0.5;
        
        final double surfaceY = GraboidBurrowUtils.getSurfaceY(mob, mob.method_23317(), mob.method_23321());
        this.fleeTarget = new class_243(
                mob.method_23317() + normX * 8.0,
                surfaceY - this.approachDepth,
                mob.method_23321() + normZ * 8.0
        );

        mob.method_18800(normX * this.launchHorizontalForce, 0.15, normZ * this.launchHorizontalForce);
        mob.field_6007 = true;
    }

    /**
     * Keeps tunnelling toward fleeTarget and reports SUCCESS on the 25th dismount tick, since
     * rideTicks was reset to 0 when dismounting began.
     */
    private ActionStatus tickDismounting(final E mob, final Cooldowns cooldowns) {
        this.rideTicks++;
        setBurrowing(mob, true);
        if (this.fleeTarget != null) {
            GraboidBurrowUtils.moveTowardIgnoringBurrowCheck(mob, this.fleeTarget, this.approachSpeed);
            GraboidBurrowUtils.rotateToward(mob, this.fleeTarget, 20.0F);
            AiDebugUtils.sendParticlePath(mob, mob.method_19538(), this.fleeTarget);
        }
        if (this.rideTicks >= 25) {
            this.finishAttack(mob, cooldowns);
            return ActionStatus.SUCCESS;
        }
        return ActionStatus.RUNNING;
    }

    @Override
    public void stop(final E mob, final Blackboard blackboard, final ActionStatus reason) {
        if (mob.method_5765()) {
            mob.method_5848();
        }
        if (this.draggedTarget != null) {
            this.draggedTarget.method_5875(false);
            this.draggedTarget.field_6037 = true;
            this.draggedTarget = null;
        }
        mob.method_5875(false);
        mob.method_19540(false);
        mob.method_36457(0.0F);
        GraboidBurrowUtils.slowDown(mob);
        if (reason != ActionStatus.SUCCESS) {
            setBurrowing(mob, false);
        }
    }

    @Override
    public boolean isInterruptible() {
        return this.state == State.APPROACH;
    }

    @Override
    public int priority() {
        return this.priority;
    }

    /**
     * The cooldown is skipped when there is no key or the tick count is zero or below.
     */
    private void finishAttack(final E mob, final Cooldowns cooldowns) {
        if (this.cooldownKey != null && this.attackCooldownTicks > 0) {
            cooldowns.set(this.cooldownKey, this.attackCooldownTicks);
        }
        setBurrowing(mob, true);
    }

    private void applyBite(final E mob, final class_1309 target) {
        target.method_5643(mob.method_48923().method_48812(mob), this.attackDamage);
        target.field_6037 = true;
    }

    /**
     * Has no effect for mobs other than DirtDragonEntity, so the action still runs on other
     * class_1308 types without burrow visuals.
     */
    private static void setBurrowing(final class_1308 mob, final boolean burrowing) {
        if (mob instanceof final DirtDragonEntity dirtDragon) {
            dirtDragon.setBurrowing(burrowing);
        }
    }

    private static double horizontalDistanceSqr(final class_1308 mob, final class_1309 target) {
        final double dx = mob.method_23317() - target.method_23317();
        final double dz = mob.method_23321() - target.method_23321();
        return dx * dx + dz * dz;
    }
}
