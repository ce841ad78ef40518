/*
 * Drives the mob to the nearest dropped food entity within searchRange that passes isCookedFood,
 * then holds it in place while an eating animation plays. start picks the target once through
 * findNearestCookedFood. tick then runs an approach phase until the mob is within eatDistance, and
 * after that an eating phase that removes one item at eat tick 20 and raises the mob's eaten
 * counter. canStart runs the same search, so a scheduler can check for food before calling start.
 * stop resets every per-run field, so one instance can run many times.
 */
package mod.azure.aftershock.ai.actions.blaster;

import java.util.List;
import java.util.function.Consumer;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.ai.util.AiDebugUtils;
import mod.azure.aftershock.ai.util.MovementUtils;
import mod.azure.aftershock.entity.blaster.BlasterEntity;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3417;

public class EatCookedFoodAction implements Action<BlasterEntity> {

    private final double searchRange;
    /**
     * Squared once here and compared in tick against method_5858(food); for example, eatDistance
     * 1.5 is stored as 2.25.
     */
    private final double eatDistanceSqr;
    private final double speed;
    private final int priority;
    private final int animationTicks;
    private final Consumer<BlasterEntity> eatAnimation;

    /**
     * One-element array used as a mutable holder, passed to findSafeMovement on every move tick;
     * start and stop never reset it, so its value carries over between runs.
     */
    private final int[] steerBias = {0};

    private class_1542 food;
    private int eatTicks;
    /**
     * Splits tick into an approach phase (false) and an eating phase (true); consumed limits each
     * run to removing one item.
     */
    private boolean eatingStarted;
    private boolean consumed;

    public EatCookedFoodAction(
            double searchRange,
            double eatDistance,
            double speed,
            int priority,
            int animationTicks,
            Consumer<BlasterEntity> eatAnimation
    ) {
        this.searchRange = searchRange;
        this.eatDistanceSqr = eatDistance * eatDistance;
        this.speed = speed;
        this.priority = priority;
        this.animationTicks = animationTicks;
        this.eatAnimation = eatAnimation;
    }

    @Override
    public void start(BlasterEntity mob, Blackboard blackboard, Cooldowns cooldowns) {
        // The target is chosen only here; tick never searches again, so a target that disappears
        // ends the run instead of switching to another item.
        this.food = findNearestCookedFood(mob);
        this.eatTicks = 0;
        this.eatingStarted = false;
        this.consumed = false;
    }

    @Override
    public ActionStatus tick(BlasterEntity mob, Blackboard blackboard, Cooldowns cooldowns) {
        if (!this.eatingStarted) {
            // A missing or failed target ends the approach with SUCCESS, not failure, so a
            // vanished item counts as finished.
            if (this.food == null || !this.food.method_5805() || this.food.method_6983().method_7960()) {
                return ActionStatus.SUCCESS;
            }

            // Still out of range: take one steering step toward the food and keep running.
            if (mob.method_5858(this.food) > this.eatDistanceSqr) {
                this.moveTowardFood(mob);
                return ActionStatus.RUNNING;
            }

            // The switch happens in the same tick the mob arrives, so this tick also counts as eat
            // tick 1 below.
            this.eatingStarted = true;
            this.eatTicks = 0;

            // The first and third velocity components are zeroed and the middle one is kept from
            // method_18798; this is repeated every eating tick so the mob stays put.
            mob.method_18800(0.0D, mob.method_18798().field_1351, 0.0D);
            mob.field_6007 = true;
            this.eatAnimation.accept(mob);
        }

        this.eatTicks++;
        mob.method_18800(0.0D, mob.method_18798().field_1351, 0.0D);
        mob.field_6007 = true;

        // The food item is consumed once, part way into the eating animation
        if (!this.consumed && this.eatTicks >= 20) {
            // Checked again because the item may have been removed during the 20 ticks; if it is
            // gone, consumed is still set, so the animation finishes with nothing eaten or
            // counted.
            if (this.food != null && this.food.method_5805() && !this.food.method_6983().method_7960()) {
                this.consumeOneFoodItem(mob, this.food);
                mob.method_43077(class_3417.field_20614);
                mob.incrementCookedFoodEaten();
            }

            this.consumed = true;
        }

        // With animationTicks 40, the item is taken at tick 20 and SUCCESS comes at tick 40; with
        // a value below 20, SUCCESS comes before the consume step is ever reached.
        if (this.eatTicks >= this.animationTicks) {
            return ActionStatus.SUCCESS;
        }

        return ActionStatus.RUNNING;
    }

    @Override
    public void stop(BlasterEntity mob, Blackboard blackboard, ActionStatus reason) {
        // Runs whatever the reason, so an interrupted approach does not leave the mob moving
        // sideways.
        mob.method_18800(0.0D, mob.method_18798().field_1351, 0.0D);
        mob.field_6007 = true;

        this.food = null;
        this.eatTicks = 0;
        this.eatingStarted = false;
        this.consumed = false;
    }

    @Override
    public boolean isInterruptible() {
        return false;
    }

    @Override
    public int priority() {
        return this.priority;
    }

    /**
     * Runs a full search separate from start's search, so the item start picks can differ if items
     * moved in between.
     */
    public boolean canStart(BlasterEntity mob) {
        return this.findNearestCookedFood(mob) != null;
    }

    private void moveTowardFood(BlasterEntity mob) {
        var destination = this.food.method_24515();
        var destVec = class_243.method_24955(destination);

        var direction = destVec.method_1020(mob.method_19538());
        var horizontal = new class_243(direction.field_1352, 0.0D, direction.field_1350);
        // When the horizontal offset is below the 1.0E-4 threshold, the mob only damps its
        // sideways velocity to 40% instead of taking a direction from a near-zero vector.
        if (horizontal.method_1027() < 1.0E-4D) {
            mob.method_18800(mob.method_18798().field_1352 * 0.4D, mob.method_18798().field_1351, mob.method_18798().field_1350 * 0.4D);
            return;
        }

        // Unit direction scaled by speed, then passed through both MovementUtils adjustments; a
        // result equal to class_243.field_1353 is treated as blocked.
        var movement = horizontal.method_1029().method_1021(this.speed);
        movement = MovementUtils.steerAwayFromDangerEntities(mob, movement);
        movement = MovementUtils.findSafeMovement(mob, movement, this.steerBias);

        if (movement.equals(class_243.field_1353)) {
            mob.method_18800(0.0D, mob.method_18798().field_1351, 0.0D);
            mob.field_6007 = false;
            return;
        }

        mob.method_18800(movement.field_1352, mob.method_18798().field_1351, movement.field_1350);
        mob.field_6007 = true;

        double dx = (destination.method_10263() + 0.5D) - mob.method_23317();
        double dz = (destination.method_10260() + 0.5D) - mob.method_23321();

        // Aims at the block centre (+0.5); for food straight along +z (dx 0, dz positive), atan2
        // gives 90 degrees, so yaw is 0.
        float yaw = (float) (Math.atan2(dz, dx) * (180.0F / Math.PI)) - 90.0F;
        mob.method_36456(yaw);
        mob.field_6283 = yaw;
        mob.field_6241 = yaw;

        AiDebugUtils.sendParticlePath(mob, mob.method_19538(), destVec);
    }

    private class_1542 findNearestCookedFood(BlasterEntity mob) {
        class_1937 level = mob.method_37908();
        List<class_1542> items = level.method_8390(
                class_1542.class,
                mob.method_5829().method_1014(this.searchRange),
                item -> item.method_5805()
                        && !item.method_6983().method_7960()
                        && this.isCookedFood(item.method_6983())
        );

        // Linear scan keeping the smallest method_5858 value; on a tie the first item listed wins,
        // and an empty list returns null, which tick turns into an immediate SUCCESS.
        class_1542 nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (class_1542 item : items) {
            double distance = mob.method_5858(item);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = item;
            }
        }
        return nearest;
    }

    private void consumeOneFoodItem(BlasterEntity mob, class_1542 itemEntity) {
        // When method_8608 is true, the stack is left untouched, yet tick still plays the sound
        // and raises the eaten counter.
        if (mob.method_37908().method_8608()) {
            return;
        }

        class_1799 stack = itemEntity.method_6983();
        // Shrinks the stack by one; an empty stack removes the entity, otherwise the shrunk stack
        // is written back.
        stack.method_7934(1);

        if (stack.method_7960()) {
            itemEntity.method_31472();
        } else {
            itemEntity.method_6979(stack);
        }
    }

    private boolean isCookedFood(class_1799 stack) {
        // A fixed set of eight items; any one match is enough.
        return stack.method_31574(class_1802.field_8176)
                || stack.method_31574(class_1802.field_8544)
                || stack.method_31574(class_1802.field_8373)
                || stack.method_31574(class_1802.field_8347)
                || stack.method_31574(class_1802.field_8261)
                || stack.method_31574(class_1802.field_8752)
                || stack.method_31574(class_1802.field_8509)
                || stack.method_31574(class_1802.field_8512);
    }
}
