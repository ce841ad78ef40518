/*
 * Builds the behavior tree for DirtDragonEntity. Three action instances are created once per
 * create call and shared by the returned selector lambda. On each evaluation the lambda reads
 * "target" from the blackboard. A living target with "tackle_cooldown" ready runs the tackle, any
 * other living target is stalked, and otherwise the mob wanders.
 */
package mod.azure.aftershock.entity.dirtdragon;

import mod.azure.aftershock.ai.actions.dirtdragon.TackleBreachAction;
import mod.azure.aftershock.ai.actions.graboid.UndergroundStalkTargetAction;
import mod.azure.aftershock.ai.actions.graboid.UndergroundWanderAction;
import mod.azure.aftershock.ai.core.BehaviorNode;
import mod.azure.aftershock.ai.core.BehaviorResult;

import net.minecraft.class_1309;

public class DirtDragonTree {

    public static BehaviorNode<DirtDragonEntity> create() {
        // The "tackle_cooldown" key passed here must equal the key checked in the selector below,
        // or the tackle branch would never gate correctly.
        var tackle = new TackleBreachAction<DirtDragonEntity>(
                0.45D,
                0.05D,
                0.20D,
                1.25D,
                6.0F,
                100,
                "tackle_cooldown",
                80,
                0.15D,
                35,
                3.0D,
                8.0F,
                mob -> mob.animationDispatcher.serverDragging()
        );
        var stalk = new UndergroundStalkTargetAction<DirtDragonEntity>(
                0.22D,
                5.0D,
                5.0D,
                1.0D,
                1.5D,
                10,
                60,
                null,
                30,
                80
        );
        var wander = new UndergroundWanderAction<DirtDragonEntity>(
                0.15D,
                18.0D,
                5.0D,
                6.0D,
                80,
                180,
                10,
                null,
                90,
                180
        );

        return (mob, blackboard, cooldowns) -> {
            class_1309 target = blackboard.get("target", class_1309.class);
            // A target that exists but fails method_5805 counts as absent, so the mob falls
            // through to wandering.
            boolean hasTarget = target != null && target.method_5805();
            if (hasTarget && cooldowns.ready("tackle_cooldown")) {
                return BehaviorResult.run(tackle, 80);
            }
            if (hasTarget) {
                return BehaviorResult.run(stalk, 60);
            }
            return BehaviorResult.run(wander, 10);
        };
    }
}
