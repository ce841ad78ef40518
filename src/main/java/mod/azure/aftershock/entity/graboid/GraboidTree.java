/*
 * Builds the graboid's behavior node. The three actions are created once per create call and
 * captured by the returned lambda, which on every evaluation reads the blackboard's target and
 * returns exactly one of them through BehaviorResult.run. Breaching takes precedence over
 * stalking, and stalking over wandering; shouldBreach and horizontalDistanceSqr supply the
 * position test for a breach. Because the lambda captures the actions, any state they keep
 * persists between evaluations, and separate create calls produce separate actions.
 */
package mod.azure.aftershock.entity.graboid;

import mod.azure.aftershock.ai.actions.graboid.SurfaceBreachAttackAction;
import mod.azure.aftershock.ai.actions.graboid.UndergroundStalkTargetAction;
import mod.azure.aftershock.ai.actions.graboid.UndergroundWanderAction;
import mod.azure.aftershock.ai.core.BehaviorNode;
import mod.azure.aftershock.ai.core.BehaviorResult;
import mod.azure.aftershock.ai.util.GraboidBurrowUtils;
import mod.azure.aftershock.registry.SoundRegistry;

import net.minecraft.class_1309;

/**
 * Graboid tree. It breaches when burrowed right under a live target at a suitable depth, otherwise
 * it stalks the target or wanders.
 */
public class GraboidTree {

    public static BehaviorNode<GraboidEntity> create() {

        // The three trailing callbacks trigger the grab_one, erupting and bite animations through
        // the entity's dispatcher.
        var breach = new SurfaceBreachAttackAction<GraboidEntity>(
                3.0D,
                8.0F,
                8.0F,
                3.0D,
                100,
                SoundRegistry.GRABOID_ATTACKING.get(),
                0.9D,
                0.15D,
                0.15D,
                entity -> entity.animationDispatcher.serverGrabOne(),
                entity -> entity.animationDispatcher.serverErupting(),
                entity -> entity.animationDispatcher.serverBite()
        );
        var stalk = new UndergroundStalkTargetAction<GraboidEntity>(
                0.22D,
                5.0D,
                5.0D,
                0.5D,
                1.5D,
                10,
                60,
                null,
                30,
                80
        );
        var wander = new UndergroundWanderAction<GraboidEntity>(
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

        // The cooldowns argument is not consulted here.
        return (mob, blackboard, cooldowns) -> {
            class_1309 target = blackboard.get("target", class_1309.class);
            // A target that fails the method_5805 check counts as no target, so the graboid
            // wanders instead of stalking.
            boolean hasTarget = target != null && target.method_5805();
            // A target that fails shouldBreach, for example one standing 2 blocks to the side, is
            // stalked instead.
            if (hasTarget && shouldBreach(mob, target)) {
                return BehaviorResult.run(breach, 100);
            }
            if (hasTarget) {
                return BehaviorResult.run(stalk, 60);
            }
            return BehaviorResult.run(wander, 10);
        };
    }

    /**
     * True only when burrowing, within 0.5 blocks horizontally of the target, and 1.25 to 7.0
     * blocks below the surface in its own column.
     */
    private static boolean shouldBreach(GraboidEntity entity, class_1309 target) {
        // A graboid that is not burrowing never breaches, however close the target is.
        if (!entity.isBurrowing())
            return false;
        double horizontalDistanceSqr = horizontalDistanceSqr(
                entity.method_23317(), entity.method_23321(), target.method_23317(), target.method_23321()
        );
        // 0.25 is 0.5 squared. For example, dx 0.3 and dz 0.4 give 0.25, which still passes.
        // Comparing squares avoids a square root.
        if (horizontalDistanceSqr > 0.25D)
            return false;
        double surfaceY = GraboidBurrowUtils.getSurfaceY(entity, entity.method_23317(), entity.method_23321());
        // Depth is measured from the surface above the graboid, not from the target's height.
        double depth = surfaceY - entity.method_23318();
        // Example: with the surface at 64, a graboid at y 60 has depth 4 and breaches; at y 63.5
        // the depth is 0.5 and at y 56 it is 8, and both refuse.
        if (depth < 1.25D)
            return false;
        // Both limits are inclusive, so depths of exactly 1.25 and 7.0 pass.
        return depth <= 7.0D;
    }

    /**
     * Only x and z are used, so a target standing far above the graboid still counts as within
     * 0.5.
     */
    private static double horizontalDistanceSqr(double x1, double z1, double x2, double z2) {
        double dx = x1 - x2;
        double dz = z1 - z2;
        return dx * dx + dz * dz;
    }
}
