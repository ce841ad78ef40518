/*
 * Builds the shrieker's behaviour tree: create() makes one set of actions and returns a node that,
 * each time it is evaluated, asks selectNextAction for the first action whose condition holds and
 * wraps it in a BehaviorResult carrying that action's priority. The checks run in a fixed order,
 * so an earlier condition always wins over later ones. The target and destination are read from
 * the shared Blackboard, and the bite's readiness from Cooldowns.
 */
package mod.azure.aftershock.entity.shrieker;

import mod.azure.aftershock.ai.actions.IdleAction;
import mod.azure.aftershock.ai.actions.MoveToDestinationAction;
import mod.azure.aftershock.ai.actions.MoveToTargetAction;
import mod.azure.aftershock.ai.actions.TimedAttackAction;
import mod.azure.aftershock.ai.actions.shrieker.EatCookedFoodShriekerAction;
import mod.azure.aftershock.ai.actions.shrieker.PukeBirthAction;
import mod.azure.aftershock.ai.actions.shrieker.StasisAction;
import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.BehaviorNode;
import mod.azure.aftershock.ai.core.BehaviorResult;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;

import net.minecraft.class_1309;
import net.minecraft.class_2338;

/**
 * Stasis, then puke birth, then eating, then the blaster's ground actions: bite, chase, walk to the
 * destination, idle. Actions are built once per call, so no two mobs share action state.
 */
public class ShriekerTree {

    /**
     * The returned lambda keeps these action instances for its whole life, so any state an action
     * holds carries over between evaluations of the same node.
     */
    public static BehaviorNode<ShriekerEntity> create() {
        StasisAction stasis = new StasisAction(ShriekerEntity.STASIS_GROWTH);
        PukeBirthAction pukeBirth = new PukeBirthAction(60, 100, mob -> mob.animationDispatcher.serverPuke());
        EatCookedFoodShriekerAction eatCookedFood = new EatCookedFoodShriekerAction(10.0, 1.5, 0.15, 95, 86, mob -> mob.animationDispatcher.serverEating());
        IdleAction<ShriekerEntity> idle = new IdleAction<>(30, 80, 5);
        MoveToTargetAction<ShriekerEntity> moveToTarget = new MoveToTargetAction<>(0.1, 0.28, 40);
        MoveToDestinationAction<ShriekerEntity> moveToDestination = new MoveToDestinationAction<>(1.5, 0.25, 30, 5.0, 1.0, 0.55, 0.45);
        // This cooldown key must equal the string selectNextAction passes to cooldowns.ready, or
        // the bite's cooldown would never gate the choice.
        TimedAttackAction<ShriekerEntity> meleeAttack = new TimedAttackAction<>("shrieker_melee_cooldown", 30, 18, 8, 80, mob -> mob.animationDispatcher.serverBite());

        return (mob, blackboard, cooldowns) -> {
            Action<ShriekerEntity> next = selectNextAction(mob, blackboard, cooldowns, stasis, pukeBirth, eatCookedFood, idle, moveToTarget, moveToDestination, meleeAttack);
            // Stasis outranks every action, so it replaces a running interruptible one at once.
            return BehaviorResult.run(next, next == stasis ? Integer.MAX_VALUE : next.priority());
        };
    }

    /**
     * Returns the first match in this order: stasis, egg laying, eating, a bite or chase while a
     * live target is held, walking to a stored destination, else idle. For example, a live target
     * 1 block away gives 1.0 squared, under 1.44, so with the cooldown ready meleeAttack is
     * chosen, and with it running moveToTarget is chosen instead.
     */
    private static Action<ShriekerEntity> selectNextAction(
            ShriekerEntity mob,
            Blackboard blackboard,
            Cooldowns cooldowns,
            StasisAction stasis,
            Action<ShriekerEntity> pukeBirth,
            EatCookedFoodShriekerAction eatCookedFood,
            Action<ShriekerEntity> idle,
            Action<ShriekerEntity> moveToTarget,
            Action<ShriekerEntity> moveToDestination,
            Action<ShriekerEntity> meleeAttack
    ) {
        if (stasis.shouldActivate(mob)) {
            return stasis;
        }
        if (mob.isReadyToLayEgg()) {
            return pukeBirth;
        }
        if (eatCookedFood.canStart(mob)) {
            return eatCookedFood;
        }
        // A target that is absent or fails method_5805 skips both target actions, so the choice
        // falls through to the destination or idle.
        class_1309 target = blackboard.get("target", class_1309.class);
        if (target != null && target.method_5805()) {
            // 1.44 is 1.2 blocks squared, the blaster's melee reach.
            if (mob.method_5858(target) <= 1.44 && cooldowns.ready("shrieker_melee_cooldown")) {
                return meleeAttack;
            }
            return moveToTarget;
        }
        // Only the presence of a destination is checked, not its distance, so moveToDestination
        // keeps being chosen until something clears the key.
        if (blackboard.get("destination", class_2338.class) != null) {
            return moveToDestination;
        }
        return idle;
    }
}
