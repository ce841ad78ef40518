/*
 * Runs a timed launch for any class_1308 mob. The mob first waits on the ground until
 * flightStartTick, then gets one impulse along its facing with liftPower upward. After that its
 * velocity decays each tick and it leaves particle trails until totalTicks, when cooldownKey is
 * set. State is shared through the blackboard keys "blaster_taking_off" and "blaster_in_flight",
 * and "target" is read each tick to face it. stop clears the taking-off flag and sets the
 * in-flight flag and method_5875 according to whether the run succeeded.
 */
package mod.azure.aftershock.ai.actions.blaster;

import java.util.function.Consumer;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public final class TakeOffAction<E extends class_1308> implements Action<E> {

    private final int totalTicks;
    private final int flightStartTick;
    private final double liftPower;
    private final double forwardPower;
    private final int cooldownTicks;
    private final String cooldownKey;
    private final int priority;
    private final Consumer<E> animationTrigger;

    private int age;
    private boolean flightStarted;

    public TakeOffAction(
            int totalTicks,
            int flightStartTick,
            double liftPower,
            double forwardPower,
            String cooldownKey,
            int cooldownTicks,
            int priority,
            Consumer<E> animationTrigger
    ) {
        this.totalTicks = totalTicks;
        this.flightStartTick = flightStartTick;
        this.liftPower = liftPower;
        this.forwardPower = forwardPower;
        this.cooldownKey = cooldownKey;
        this.cooldownTicks = cooldownTicks;
        this.priority = priority;
        this.animationTrigger = animationTrigger;
    }

    @Override
    public void start(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        // Guard against starting again: if the flag is already set, start returns without
        // resetting age or flightStarted or re-triggering the animation, so tick carries on from
        // the earlier counters.
        Boolean alreadyTakingOff = blackboard.get("blaster_taking_off", Boolean.class);

        if (Boolean.TRUE.equals(alreadyTakingOff)) {
            return;
        }

        this.age = 0;
        this.flightStarted = false;

        blackboard.set("blaster_taking_off", true);
        blackboard.set("blaster_in_flight", false);

        mob.method_5875(false);
        mob.method_5942().method_6340();
        mob.method_19540(true);
        mob.method_18800(0.0D, 0.0D, 0.0D);
        mob.field_6007 = true;

        this.animationTrigger.accept(mob);
    }

    @Override
    public ActionStatus tick(E mob, Blackboard blackboard, Cooldowns cooldowns) {
        this.age++;

        // A method_6032 value of zero or less aborts with INTERRUPTED; stop then marks the mob as
        // not in flight.
        if (mob.method_6032() <= 0.0F) {
            mob.method_19540(false);
            return ActionStatus.INTERRUPTED;
        }

        // Read fresh every tick; a null or failing target simply skips the facing step.
        class_1309 target = blackboard.get("target", class_1309.class);

        if (target != null && target.method_5805()) {
            this.faceTarget(mob, target);
        }

        // Wind-up phase: hold still on the ground until flight begins
        if (this.age < this.flightStartTick) {
            mob.method_5875(false);
            mob.method_18800(0.0D, 0.0D, 0.0D);
            mob.field_6007 = true;
            return ActionStatus.RUNNING;
        }

        // Launch tick only: horizontal velocity comes from the facing direction times
        // forwardPower, and vertical velocity is set directly to liftPower.
        if (!this.flightStarted) {
            this.flightStarted = true;
            blackboard.set("blaster_in_flight", true);
            mob.method_5875(true);

            class_243 forward = this.getForwardVector(mob);

            mob.method_18800(
                    forward.field_1352 * this.forwardPower,
                    this.liftPower,
                    forward.field_1350 * this.forwardPower
            );

            mob.field_6007 = true;
        } else {
            // Later ticks cut horizontal speed by 4% and vertical speed by 8%, with 0.08 as the
            // floor; for example, 1.0 becomes 0.92 and then 0.8464 and keeps falling until it
            // settles at 0.08, so the mob keeps climbing.
            class_243 current = mob.method_18798();

            mob.method_18800(
                    current.field_1352 * 0.96D,
                    Math.max(current.field_1351 * 0.92D, 0.08D),
                    current.field_1350 * 0.96D
            );

            mob.field_6007 = true;
        }

        // Reached only after wind-up, because the wind-up branch returns earlier.
        this.spawnFireTrail(mob);

        // The cooldown is set only on this success path; an interrupted run leaves it untouched.
        if (this.age >= this.totalTicks) {
            cooldowns.set(this.cooldownKey, this.cooldownTicks);
            return ActionStatus.SUCCESS;
        }

        return ActionStatus.RUNNING;
    }

    @Override
    public void stop(E mob, Blackboard blackboard, ActionStatus reason) {
        blackboard.set("blaster_taking_off", false);

        if (reason == ActionStatus.SUCCESS) {
            blackboard.set("blaster_in_flight", true);
            mob.method_5875(true);
        } else {
            blackboard.set("blaster_in_flight", false);
            mob.method_5875(false);
        }

        // Pitch is reset because faceTarget tilts it during the run.
        mob.method_36457(0.0F);
    }

    @Override
    public boolean isInterruptible() {
        return false;
    }

    @Override
    public int priority() {
        return this.priority;
    }

    private void spawnFireTrail(E mob) {
        if (!(mob.method_37908() instanceof class_3218 serverLevel)) {
            return;
        }

        class_243 forward = this.getForwardVector(mob);

        // Trail point sits at 45% of the mob's height and 1.2 widths behind it along the facing
        // direction.
        class_243 trailPos = mob.method_19538()
                .method_1031(0.0D, mob.method_17682() * 0.45D, 0.0D)
                .method_1020(forward.method_1021(mob.method_17681() * 1.2D));

        // Two bursts per tick: 8 particles of the first kind with 0.18 spread, then 2 of the
        // second kind with 0.12 spread.
        serverLevel.method_14199(
                class_2398.field_11240,
                trailPos.field_1352,
                trailPos.field_1351,
                trailPos.field_1350,
                8,
                0.18D,
                0.18D,
                0.18D,
                0.015D
        );

        serverLevel.method_14199(
                class_2398.field_11251,
                trailPos.field_1352,
                trailPos.field_1351,
                trailPos.field_1350,
                2,
                0.12D,
                0.12D,
                0.12D,
                0.005D
        );
    }

    private class_243 getForwardVector(E mob) {
        // Degrees to radians, then (-sin, 0, cos); yaw 0 gives (0, 0, 1) and yaw 90 gives (-1, 0,
        // 0).
        float yawRad = mob.method_36454() * ((float) Math.PI / 180F);

        return new class_243(
                -Math.sin(yawRad),
                0.0D,
                Math.cos(yawRad)
        ).method_1029();
    }

    private void faceTarget(E mob, class_1309 target) {
        double dx = target.method_23317() - mob.method_23317();
        double dy = target.method_23320() - mob.method_23320();
        double dz = target.method_23321() - mob.method_23321();
        double horiz = Math.sqrt(dx * dx + dz * dz);

        float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
        // Pitch is the negated elevation angle, applied at 35%; a target 45 degrees above gives
        // -45, applied as -15.75.
        float pitch = (float) -(Math.atan2(dy, horiz) * (180.0D / Math.PI));

        mob.method_36456(yaw);
        mob.field_6283 = yaw;
        mob.field_6241 = yaw;
        mob.method_36457(pitch * 0.35F);
        // Also hands the target to method_5988 with both limits set to 30.
        mob.method_5988().method_6226(target, 30.0F, 30.0F);
    }
}
