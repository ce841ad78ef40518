/*
 * Walks a ShriekerEntity to the nearest item entity whose stack passes isCookedFood, holds it in
 * place while an eat animation plays, and removes one item from that stack. start picks the target
 * once, and tick approaches it until it is within eatDistance, then switches to an eating phase
 * that counts ticks up to animationTicks. stop clears the per-run state so the next start begins
 * fresh. canStart runs the same search as start, so a caller can check for food before starting,
 * and once running the action cannot be interrupted.
 */
package mod.azure.aftershock.ai.actions.shrieker;

import java.util.List;
import java.util.function.Consumer;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.ai.util.AiDebugUtils;
import mod.azure.aftershock.ai.util.MovementUtils;
import mod.azure.aftershock.entity.shrieker.ShriekerEntity;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3417;

public class EatCookedFoodShriekerAction implements Action<ShriekerEntity> {

	private final double searchRange;
	/**
	 * Stored squared so it compares directly with method_5858 results; eatDistance 1.5 gives 2.25.
	 */
	private final double eatDistanceSqr;
	private final double speed;
	private final int priority;
	private final int animationTicks;

	private class_1542 food;
	private int eatTicks;
	private boolean eatingStarted;
	private boolean consumed;
	private final Consumer<ShriekerEntity> eatAnimation;
	/**
	 * A one-element array, so MovementUtils.findSafeMovement can update the value in place across
	 * calls; start and stop never reset it.
	 */
	private final int[] steerBias = {0};

	public EatCookedFoodShriekerAction(double searchRange, double eatDistance, double speed, int priority, int animationTicks, Consumer<ShriekerEntity> eatAnimation) {
		this.searchRange = searchRange;
		this.eatDistanceSqr = eatDistance * eatDistance;
		this.speed = speed;
		this.priority = priority;
		this.animationTicks = animationTicks;
		this.eatAnimation = eatAnimation;
	}

	@Override
	public void start(ShriekerEntity mob, Blackboard blackboard, Cooldowns cooldowns) {
		// The target is fixed for the whole run even if another stack later comes closer; a null
		// result makes the first tick return SUCCESS.
		this.food = findNearestCookedFood(mob);
		this.eatTicks = 0;
		this.eatingStarted = false;
		this.consumed = false;
	}

	@Override
	public ActionStatus tick(ShriekerEntity mob, Blackboard blackboard, Cooldowns cooldowns) {
		if (!this.eatingStarted) {
			// During the approach, a target that is null, fails method_5805 or has an empty stack
			// ends the action as SUCCESS with nothing eaten.
			if (this.food == null || !this.food.method_5805() || this.food.method_6983().method_7960()) return ActionStatus.SUCCESS;
			if (mob.method_5858(this.food) > this.eatDistanceSqr) {
				moveTowardFood(mob);
				return ActionStatus.RUNNING;
			}
			// The approach checks above run only until this point; after it, the food is rechecked
			// only at the moment of consumption.
			this.eatingStarted = true;
			this.eatTicks = 0;
			// The first and third velocity components are zeroed and the second kept, here and on
			// every later tick, so the mob stays put while the animation plays.
			mob.method_18800(0.0, mob.method_18798().field_1351, 0.0);
			mob.field_6007 = true;
			this.eatAnimation.accept(mob);
		}

		this.eatTicks++;
		mob.method_18800(0.0, mob.method_18798().field_1351, 0.0);
		mob.field_6007 = true;

		// Consumption happens only once, at tick 20. If animationTicks is below 20, the check below
		// returns SUCCESS first and nothing is eaten.
		if (!this.consumed && this.eatTicks >= 20) {
			// The food may have changed during the first 20 ticks, so it is checked again;
			// consumed is still set when the check fails, so there is no retry.
			if (this.food != null && this.food.method_5805() && !this.food.method_6983().method_7960()) {
				consumeOneFoodItem(mob, this.food);
				mob.method_43077(class_3417.field_20614);
				mob.incrementCookedFoodEaten();
			}
			this.consumed = true;
		}

		// With animationTicks 40, one item is eaten at tick 20 and SUCCESS comes at tick 40.
		if (this.eatTicks >= this.animationTicks) return ActionStatus.SUCCESS;
		return ActionStatus.RUNNING;
	}

	@Override
	public void stop(ShriekerEntity mob, Blackboard blackboard, ActionStatus reason) {
		// Every reason for stopping clears the target and flags, so a run never carries its food
		// into the next start.
		mob.method_18800(0.0, mob.method_18798().field_1351, 0.0);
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

	public boolean canStart(ShriekerEntity mob) {
		// Returns false while isReadyToLayEgg is true; otherwise it runs a full world search on
		// each call.
		return !mob.isReadyToLayEgg() && findNearestCookedFood(mob) != null;
	}

	private void moveTowardFood(ShriekerEntity mob) {
		class_2338 destination = this.food.method_24515();
		class_243 destVec = class_243.method_24955(destination);
		class_243 horizontal = new class_243(destVec.field_1352 - mob.method_23317(), 0.0, destVec.field_1350 - mob.method_23321());
		// Within 0.01 blocks horizontally the mob just damps its horizontal velocity by 0.4, which
		// avoids normalising a near-zero vector.
		if (horizontal.method_1027() < 1.0E-4) {
			mob.method_18800(mob.method_18798().field_1352 * 0.4, mob.method_18798().field_1351, mob.method_18798().field_1350 * 0.4);
			return;
		}

		// The direction is normalised and scaled to speed, then passed through both MovementUtils
		// steps; a result equal to field_1353 halts the mob and sets field_6007 to false.
		class_243 movement = MovementUtils.steerAwayFromDangerEntities(mob, horizontal.method_1029().method_1021(this.speed));
		class_243 safe = MovementUtils.findSafeMovement(mob, movement, this.steerBias);
		if (safe.equals(class_243.field_1353)) {
			mob.method_18800(0.0, mob.method_18798().field_1351, 0.0);
			mob.field_6007 = false;
			return;
		}

		mob.method_18800(safe.field_1352, mob.method_18798().field_1351, safe.field_1350);
		mob.field_6007 = true;
		double dx = destination.method_10263() + 0.5 - mob.method_23317();
		double dz = destination.method_10260() + 0.5 - mob.method_23321();
		// Yaw aims at the block centre: a target straight along +Z (dx 0, dz 5) gives atan2 90
		// degrees, so yaw 0. It is written to all three fields so they agree.
		float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
		mob.method_36456(yaw);
		mob.field_6283 = yaw;
		mob.field_6241 = yaw;
		AiDebugUtils.sendParticlePath(mob, mob.method_19538(), destVec);
	}

	private class_1542 findNearestCookedFood(ShriekerEntity mob) {
		// Searches the mob's box expanded by searchRange, keeping only live, non-empty cooked-food
		// stacks; the loop then keeps the smallest squared distance, with ties going to the
		// earlier item and an empty list giving null.
		List<class_1542> items = mob.method_37908().method_8390(class_1542.class, mob.method_5829().method_1014(this.searchRange), candidate ->
			candidate.method_5805()
				&& !candidate.method_6983().method_7960()
				&& isCookedFood(candidate.method_6983()));
		class_1542 nearest = null;
		double nearestDist = Double.MAX_VALUE;
		for (class_1542 item : items) {
			double distance = mob.method_5858(item);
			if (distance < nearestDist) {
				nearestDist = distance;
				nearest = item;
			}
		}
		return nearest;
	}

	private void consumeOneFoodItem(ShriekerEntity mob, class_1542 itemEntity) {
		// When method_8608 is true the stack is left alone, yet the caller still plays the sound
		// and increments the counter.
		if (mob.method_37908().method_8608()) return;
		class_1799 stack = itemEntity.method_6983();
		// One item is taken; an emptied entity is removed with method_31472, otherwise the reduced
		// stack is set back with method_6979.
		stack.method_7934(1);
		if (stack.method_7960()) {
			itemEntity.method_31472();
		} else {
			itemEntity.method_6979(stack);
		}
	}

	/**
	 * Only these eight item constants count; any other item is ignored by both the search and
	 * canStart.
	 */
	private boolean isCookedFood(class_1799 stack) {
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
