/*
 * AI action that walks a mob to the nearest block tagged HEAT_BLOCKS and bites it until it breaks.
 * canStart scans for a target, start picks one and rolls a hit count, and tick runs each game
 * tick: it approaches while out of reach, otherwise faces the block, stands still and cycles
 * through swing, hit and cooldown until enough hits land. stop clears all per-target state so the
 * instance can be reused. Because isInterruptible returns false, the action runs until tick
 * reports success or failure.
 */
package mod.azure.aftershock.ai.actions;

import java.util.function.Consumer;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.ai.util.AiDebugUtils;
import mod.azure.aftershock.ai.util.MovementUtils;
import mod.azure.aftershock.util.ModTags;

import net.minecraft.class_1308;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3417;

public class BreakHeatBlockAction<T extends class_1308> implements Action<T> {
	private final double searchRange;
	private final double breakDistanceSqr;
	private final double speed;
	private final int priority;
	/**
	 * Length of one swing cycle; hitTicks wraps to 0 when it reaches this value.
	 */
	private final int hitIntervalTicks;
	/**
	 * Tick within a cycle on which the hit lands; a value at or above hitIntervalTicks is never
	 * reached, so no hit would land.
	 */
	private final int hitApplyTick;
    private final Consumer<T> biteAnimation;
    /**
     * Mutable one-element holder passed to findSafeMovement on every approach tick, so any value
     * it stores persists between calls.
     */
    private final int[] steerBias = { 0 };

	private class_2338 targetBlock;
	private int requiredHits;
	private int hitsDone;
	private int hitTicks;
	private final int hitCooldownTicks;
	private int cooldownTicks;
	/**
	 * Keeps one swing from landing its hit twice; cleared at the start of each cycle.
	 */
	private boolean swingHitApplied;

	public BreakHeatBlockAction(
			double searchRange,
			double breakDistance,
			double speed,
			int priority,
			int hitIntervalTicks,
			int hitApplyTick,
			int hitCooldownTicks,
            Consumer<T> biteAnimation) {
		this.searchRange = searchRange;
		// Stored squared so tick can compare it with a squared distance; a breakDistance of 2.0
		// becomes 4.0.
		this.breakDistanceSqr = breakDistance * breakDistance;
		this.speed = speed;
		this.priority = priority;
		this.hitIntervalTicks = hitIntervalTicks;
		this.hitApplyTick = hitApplyTick;
        this.biteAnimation = biteAnimation;
		this.hitCooldownTicks = hitCooldownTicks;
	}

	@Override
	public void start(T mob, Blackboard blackboard, Cooldowns cooldowns) {
		targetBlock = findNearestHeatBlock(mob);
		// The bound of 4 gives 0 to 3, so two to five hits are needed.
		requiredHits = 2 + mob.method_59922().method_43048(4);
		hitsDone = 0;
		hitTicks = 0;
		cooldownTicks = 0;
		swingHitApplied = false;
	}

	@Override
	public ActionStatus tick(T mob, Blackboard blackboard, Cooldowns cooldowns) {
		if (mob.method_29504() || mob.method_6032() <= 0.0F) {
			return ActionStatus.FAILURE;
		}

		// A missing target, or a block no longer tagged as heat (for example, broken by something
		// else), counts as success because nothing is left to do.
		if (targetBlock == null || !isHeatBlock(mob, targetBlock)) {
			return ActionStatus.SUCCESS;
		}

		class_243 targetVec = class_243.method_24953(targetBlock);
		// While out of reach the mob only moves, and the swing counter is left where it was.
		if (mob.method_19538().method_1025(targetVec) > this.breakDistanceSqr) {
			moveTowardBlock(mob, targetBlock);
			return ActionStatus.RUNNING;
		}

		faceBlock(mob, targetBlock);
		stopHorizontalMovement(mob);

		// The cooldown counts down only while the mob is in reach and pauses hitTicks. With
		// interval 20, apply tick 10 and cooldown 15, the bite plays at tick 0 and the hit lands
		// at 10. Fifteen idle ticks follow, then counting resumes at 11 and wraps to 0 after 19.
		if (cooldownTicks > 0) {
			cooldownTicks--;
			return ActionStatus.RUNNING;
		}

		// Each swing cycle plays the bite animation once and lands its hit on hitApplyTick.
		if (hitTicks == 0) {
			swingHitApplied = false;
            biteAnimation.accept(mob);
		}

		if (!swingHitApplied && hitTicks == hitApplyTick) {
			swingHitApplied = true;
			applyHit(mob);
			// On the client applyHit never counts a hit, so only the server reaches this branch;
			// the final hit breaks the block at once, without a cooldown.
			if (hitsDone >= requiredHits) {
				breakBlock(mob);
				return ActionStatus.SUCCESS;
			}
			cooldownTicks = hitCooldownTicks;
		}

		hitTicks++;
		if (hitTicks >= hitIntervalTicks) {
			hitTicks = 0;
		}

		return ActionStatus.RUNNING;
	}

	@Override
	public void stop(T mob, Blackboard blackboard, ActionStatus reason) {
		stopHorizontalMovement(mob);
		targetBlock = null;
		requiredHits = 0;
		hitsDone = 0;
		hitTicks = 0;
		cooldownTicks = 0;
		swingHitApplied = false;
	}

	@Override
	public boolean isInterruptible() {
		return false;
	}

	@Override
	public int priority() {
		return priority;
	}

	@Override
	public boolean canStart(T mob) {
		// start repeats this scan to choose the actual target.
		return findNearestHeatBlock(mob) != null;
	}

	private void applyHit(T mob) {
		if (targetBlock == null) {
			return;
		}

		// Only the server world counts hits and plays the effects.
		if (mob.method_37908().method_8608()) {
			return;
		}

		if (!isHeatBlock(mob, targetBlock)) {
			return;
		}

		hitsDone++;
		class_2680 state = mob.method_37908().method_8320(targetBlock);
		// Each counted hit sends a world event that carries the block's state id, and plays a
		// sound at the mob.
		mob.method_37908().method_20290(2001, targetBlock, class_2248.method_9507(state));
		mob.method_43077(class_3417.field_14658);
	}

	private void breakBlock(T mob) {
		if (targetBlock == null) {
			return;
		}

		if (mob.method_37908().method_8608()) {
			return;
		}

		if (!isHeatBlock(mob, targetBlock)) {
			return;
		}

		// Removes the block without drops and names the mob as the breaker.
		mob.method_37908().method_8651(targetBlock, false, mob);
		mob.method_43077(class_3417.field_15026);
	}

	private class_2338 findNearestHeatBlock(T mob) {
		class_2338 origin = mob.method_24515();
		// Scans a box (2r+1) wide, 5 tall and (2r+1) deep around the mob's block, where r is the
		// search range rounded up. A range of 4.5 gives r = 5 and 11 × 5 × 11 = 605 positions,
		// keeping the one strictly closest by squared distance to each block centre.
		int range = (int) Math.ceil(searchRange);
		class_2338 nearest = null;
		double nearestDist = Double.MAX_VALUE;

		for (class_2338 pos : class_2338.method_10097(
				origin.method_10069(-range, -2, -range),
				origin.method_10069(range, 2, range))) {
			if (!isHeatBlock(mob, pos)) {
				continue;
			}
			double dist = mob.method_19538().method_1025(class_243.method_24953(pos));
			if (dist < nearestDist) {
				nearestDist = dist;
				// The box iterator reuses one mutable position, so the match is copied to an
				// immutable one.
				nearest = pos.method_10062();
			}
		}

		return nearest;
	}

	private boolean isHeatBlock(T mob, class_2338 pos) {
		return mob.method_37908().method_8320(pos).method_26164(ModTags.HEAT_BLOCKS);
	}

	private void moveTowardBlock(T mob, class_2338 blockPos) {
		class_243 destVec = class_243.method_24953(blockPos);
		class_243 horizontal = new class_243(
			destVec.field_1352 - mob.method_23317(),
			0.0,
			destVec.field_1350 - mob.method_23321()
		);
		// Below a squared length of 1.0E-4 (0.01 blocks) the direction is too short to normalize
		// usefully, so the mob stops instead.
		if (horizontal.method_1027() < 1.0E-4) {
			stopHorizontalMovement(mob);
			return;
		}
		// The wanted velocity has length speed and points at the block. Nearby danger entities
		// bend it, then findSafeMovement checks it, and a zero result means no acceptable step.
		class_243 movement = MovementUtils.steerAwayFromDangerEntities(mob, horizontal.method_1029().method_1021(this.speed));
		class_243 safe = MovementUtils.findSafeMovement(mob, movement, steerBias);
		if (safe.equals(class_243.field_1353)) {
			stopHorizontalMovement(mob);
			return;
		}
		mob.method_18800(
			safe.field_1352,
			mob.method_18798().field_1351,
			safe.field_1350
		);
		// Flags the velocity change after setting it directly.
		mob.field_6007 = true;
		faceBlock(mob, blockPos);
		AiDebugUtils.sendParticlePath(mob, mob.method_19538(), destVec);
	}

	private void faceBlock(T mob, class_2338 blockPos) {
		double dx = blockPos.method_10263() + 0.5 - mob.method_23317();
		double dz = blockPos.method_10260() + 0.5 - mob.method_23321();
		// atan2 measures the angle from +X; subtracting 90 converts it to yaw, where 0 faces +Z. A
		// block straight along +Z gives atan2(1, 0) = 90 degrees, which becomes yaw 0.
		float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
		mob.method_36456(yaw);
		mob.field_6283 = yaw;
		mob.field_6241 = yaw;
	}

	private void stopHorizontalMovement(T mob) {
		// The vertical velocity is kept, so falling and jumping still work while the mob stands in
		// place.
		mob.method_18800(0.0, mob.method_18798().field_1351, 0.0);
		mob.field_6007 = true;
	}
}
