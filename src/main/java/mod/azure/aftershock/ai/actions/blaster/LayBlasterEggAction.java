/*
 * Plays a two-part egg-laying sequence that lasts 70 ticks. start triggers startAnimation. At tick
 * 30, tick places a GRABOID_EGG block and resets the mob's cooked-food counter, then triggers
 * endAnimation once, and the run ends with SUCCESS at tick 70. start, tick and stop all call
 * method_6340 on method_5942, and stop clears the counters and flags so the instance can run
 * again.
 */
package mod.azure.aftershock.ai.actions.blaster;

import java.util.function.Consumer;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.entity.blaster.BlasterEntity;
import mod.azure.aftershock.registry.BlockRegistry;

import net.minecraft.class_2338;

public class LayBlasterEggAction implements Action<BlasterEntity> {

    private static final int START_ANIMATION_TICKS = 30;
    private static final int END_ANIMATION_TICKS = 40;
    /**
     * 30 + 40 = 70, leaving 40 ticks for the end animation after the egg.
     */
    private static final int TOTAL_TICKS = START_ANIMATION_TICKS + END_ANIMATION_TICKS;

    private final int priority;
    private final Consumer<BlasterEntity> startAnimation;
    private final Consumer<BlasterEntity> endAnimation;

    private int ticks;
    private boolean eggPlaced;
    private boolean endAnimationPlayed;

    public LayBlasterEggAction(
            int priority,
            Consumer<BlasterEntity> startAnimation,
            Consumer<BlasterEntity> endAnimation
    ) {
        this.priority = priority;
        this.startAnimation = startAnimation;
        this.endAnimation = endAnimation;
    }

    @Override
    public void start(BlasterEntity mob, Blackboard blackboard, Cooldowns cooldowns) {
        this.ticks = 0;
        this.eggPlaced = false;
        this.endAnimationPlayed = false;

        mob.method_5942().method_6340();

        this.startAnimation.accept(mob);
    }

    @Override
    public ActionStatus tick(BlasterEntity mob, Blackboard blackboard, Cooldowns cooldowns) {
        mob.method_5942().method_6340();

        this.ticks++;

        // Fires at tick 30. The counter is reset and eggPlaced is set even when placeEgg places
        // nothing (for example when both spots are rejected), so the step never retries.
        if (!this.eggPlaced && this.ticks >= START_ANIMATION_TICKS) {
            this.placeEgg(mob);
            mob.resetCookedFoodEaten();
            this.eggPlaced = true;
        }

        // Runs in the same tick as the placement step, since eggPlaced was just set; the flag
        // keeps it to once per run.
        if (this.eggPlaced && !this.endAnimationPlayed) {
            this.endAnimation.accept(mob);
            this.endAnimationPlayed = true;
        }

        if (this.ticks >= TOTAL_TICKS) {
            return ActionStatus.SUCCESS;
        }

        return ActionStatus.RUNNING;
    }

    @Override
    public void stop(BlasterEntity mob, Blackboard blackboard, ActionStatus reason) {
        mob.method_5942().method_6340();

        this.ticks = 0;
        this.eggPlaced = false;
        this.endAnimationPlayed = false;
    }

    @Override
    public boolean isInterruptible() {
        return false;
    }

    @Override
    public int priority() {
        return this.priority;
    }

    private void placeEgg(BlasterEntity mob) {
        if (mob.method_37908().method_8608()) {
            return;
        }

        class_2338 basePos = mob.method_24515();
        class_2338 eggPos = basePos;

        // Fall back to the block above when the mob's own position is occupied
        if (!mob.method_37908().method_8320(eggPos).method_45474()) {
            eggPos = basePos.method_10084();
        }

        // Checks whichever spot was chosen; if the block above is also rejected, no egg is placed.
        if (mob.method_37908().method_8320(eggPos).method_45474()) {
            mob.method_37908().method_8501(eggPos, BlockRegistry.GRABOID_EGG.get().method_9564());
        }
    }
}
