/*
 * Builds the behavior tree for BlasterEntity. create() makes one set of action objects, and the
 * returned node picks one of them on every evaluation through a fixed priority chain over
 * blackboard flags, ground contact, target distance and cooldowns. The selection is not read-only:
 * it sets the mob's no-gravity state and, on a random landing, clears the in-flight flag and
 * restarts the land and take-off cooldowns.
 */
package mod.azure.aftershock.entity.blaster;

import mod.azure.aftershock.ai.actions.BreakHeatBlockAction;
import mod.azure.aftershock.ai.actions.IdleAction;
import mod.azure.aftershock.ai.actions.MoveToDestinationAction;
import mod.azure.aftershock.ai.actions.MoveToTargetAction;
import mod.azure.aftershock.ai.actions.TimedAttackAction;
import mod.azure.aftershock.ai.actions.blaster.AerialRepositionAction;
import mod.azure.aftershock.ai.actions.blaster.AerialSwoopAction;
import mod.azure.aftershock.ai.actions.blaster.AerialWanderAction;
import mod.azure.aftershock.ai.actions.blaster.EatCookedFoodAction;
import mod.azure.aftershock.ai.actions.blaster.FlyToTargetAction;
import mod.azure.aftershock.ai.actions.blaster.LayBlasterEggAction;
import mod.azure.aftershock.ai.actions.blaster.TakeOffAction;
import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.BehaviorNode;
import mod.azure.aftershock.ai.core.BehaviorResult;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;

import net.minecraft.class_1309;
import net.minecraft.class_2338;

public class BlasterTree {

    /**
     * Each call builds new action instances, and BlasterEntity calls this once per mob through its
     * brain field, so no two mobs share actions.
     */
    public static BehaviorNode<BlasterEntity> create() {
        IdleAction<BlasterEntity> idle = new IdleAction<>(30, 80, 5);
        EatCookedFoodAction eatCookedFood = new EatCookedFoodAction(10.0, 1.5, 0.15, 95, 86, mob -> mob.animationDispatcher.serverEating());
        BreakHeatBlockAction<BlasterEntity> breakHeatBlock = new BreakHeatBlockAction<>(12.0, 1.75, 0.15, 85, 18, 8, 15, mob -> mob.animationDispatcher.serverBite());
        LayBlasterEggAction layEgg = new LayBlasterEggAction(100, mob -> mob.animationDispatcher.serverLayEgg(),mob -> mob.animationDispatcher.serverStandUp());
        TakeOffAction<BlasterEntity> takeOff = new TakeOffAction<>(60, 36, 0.72, 0.55, "blaster_takeoff_cooldown", 100, 100, mob -> mob.animationDispatcher.serverTakeOff());
        MoveToTargetAction<BlasterEntity> moveToTarget = new MoveToTargetAction<>(0.1, 0.28, 40);
        MoveToDestinationAction<BlasterEntity> moveToDestination = new MoveToDestinationAction<>(1.5, 0.25, 30, 5.0, 1.0, 0.55, 0.45);
        // Uses the "blaster_melee_cooldown" key that BlasterEntity seeds at spawn and that
        // selectNextAction checks before choosing melee.
        TimedAttackAction<BlasterEntity> meleeAttack = new TimedAttackAction<>("blaster_melee_cooldown", 30, 18, 8, 80, mob -> mob.animationDispatcher.serverBite());
        FlyToTargetAction<BlasterEntity> flyToTarget = new FlyToTargetAction<>(8.0, 0.38, 7.0, 50);
        AerialRepositionAction<BlasterEntity> aerialReposition = new AerialRepositionAction<>(0.32, 7.0, 0.35, 45);
        AerialSwoopAction<BlasterEntity> aerialSwoop = new AerialSwoopAction<>(45, 24, 0.75, 0.45, 80, 90, mob -> mob.animationDispatcher.serverGliding(), (mob, target) -> false);
        AerialWanderAction<BlasterEntity> aerialWander = new AerialWanderAction<>(0.25, 18.0, 5.0, 10.0, 40, 100, 10);

        // A null selection yields BehaviorResult.none(); otherwise the chosen action runs at its
        // own priority().
        return (mob, blackboard, cooldowns) -> {
            Action<BlasterEntity> next = selectNextAction(mob, blackboard, cooldowns, idle, takeOff, moveToTarget, moveToDestination, meleeAttack, flyToTarget, aerialReposition, aerialSwoop, aerialWander, eatCookedFood, breakHeatBlock, layEgg);
            if (next == null) {
                return BehaviorResult.none();
            }
            return BehaviorResult.run(next, next.priority());
        };
    }

    /**
     * Walks the checks in order and returns the first match: take-off in progress, egg laying,
     * eating, heat-block breaking, the ground branch, airborne without the flight flag, and then
     * the flight branch.
     */
    private static Action<BlasterEntity> selectNextAction(
            BlasterEntity mob,
            Blackboard blackboard,
            Cooldowns cooldowns,
            Action<BlasterEntity> idle,
            Action<BlasterEntity> takeOff,
            Action<BlasterEntity> moveToTarget,
            Action<BlasterEntity> moveToDestination,
            Action<BlasterEntity> meleeAttack,
            Action<BlasterEntity> flyToTarget,
            Action<BlasterEntity> aerialReposition,
            Action<BlasterEntity> aerialSwoop,
            Action<BlasterEntity> aerialWander,
            EatCookedFoodAction eatCookedFood,
            BreakHeatBlockAction<BlasterEntity> breakHeatBlock,
            Action<BlasterEntity> layEgg
    ) {
        class_1309 target = blackboard.get("target", class_1309.class);
        class_2338 destination = blackboard.get("destination", class_2338.class);
        // A dead target is treated the same as no target.
        boolean hasTarget = target != null && target.method_5805();
        Boolean takingOff = blackboard.get("blaster_taking_off", Boolean.class);
        Boolean inFlight = blackboard.get("blaster_in_flight", Boolean.class);

        // An unfinished take-off wins over everything, so egg laying waits until it ends.
        if (Boolean.TRUE.equals(takingOff)) {
            return takeOff;
        }

        if (mob.isReadyToLayEgg()) {
            return layEgg;
        }

        // Eating and block breaking are considered only while on the ground, and eating is checked
        // first.
        if (mob.method_24828() && eatCookedFood.canStart(mob)) {
            return eatCookedFood;
        }

        if (mob.method_24828() && breakHeatBlock.canStart(mob)) {
            return breakHeatBlock;
        }

        if (mob.method_24828()) {
            // On the ground gravity is always restored, even if the in-flight flag is still set.
            mob.method_5875(false);
            if (hasTarget) {
                double distanceSqr = mob.method_5858(target);
                // 1.44 is 1.2 blocks squared; for example, a target 1 block away gives 1.0 and a
                // bite if the cooldown is ready.
                if (distanceSqr <= 1.44 && cooldowns.ready("blaster_melee_cooldown")) {
                    return meleeAttack;
                }
                // Take-off toward a target needs more than 12 blocks (144 squared); at 10 blocks
                // (100) the mob walks with moveToTarget instead.
                if (cooldowns.ready("blaster_takeoff_cooldown") && distanceSqr > 144.0) {
                    return takeOff;
                }
                return moveToTarget;
            }
            // With no target, each evaluation has a 1 in 200 chance of taking off once the
            // take-off cooldown is ready.
            if (cooldowns.ready("blaster_takeoff_cooldown") && mob.method_59922().method_43048(200) == 0) {
                return takeOff;
            }
            if (destination != null) {
                return moveToDestination;
            }
            return idle;
        }

        // Airborne without the flight flag, for example while falling, the mob keeps gravity and
        // walks or idles.
        if (!Boolean.TRUE.equals(inFlight)) {
            mob.method_5875(false);
            if (hasTarget) {
                return moveToTarget;
            }
            return idle;
        }

        mob.method_5875(true);
        if (hasTarget) {
            double distanceSqr = mob.method_5858(target);
            // Swoops need the swoop cooldown ready, the target within 20 blocks (400 squared) and
            // the mob more than 3 blocks above it.
            if (cooldowns.ready("swoop_cooldown") && distanceSqr <= 400.0 && mob.method_23318() > target.method_23318() + 3.0) {
                return aerialSwoop;
            }
            // For example, at 15 blocks (225) with the swoop unavailable the mob flies toward the
            // target; within 10 blocks it repositions instead.
            if (distanceSqr > 100.0) {
                return flyToTarget;
            }
            return aerialReposition;
        }

        // With no target, a 1 in 300 chance per evaluation to land: the flag is cleared here
        // rather than by an action, and both cooldowns are set to 200 so the mob neither takes off
        // nor lands again straight away.
        if (cooldowns.ready("blaster_land_cooldown") && mob.method_59922().method_43048(300) == 0) {
            blackboard.set("blaster_in_flight", false);
            mob.method_5875(false);
            cooldowns.set("blaster_land_cooldown", 200);
            cooldowns.set("blaster_takeoff_cooldown", 200);
            return idle;
        }

        // Otherwise the mob stays airborne and wanders.
        return aerialWander;
    }
}
