/*
 * Final stasis for the shrieker once growth reaches the threshold. start clears the attacking flag
 * and horizontal motion and plays the stasis start animation. tick then keeps the mob still and
 * moves on from that animation to a repeating idle one.
 */
package mod.azure.aftershock.ai.actions.shrieker;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.entity.shrieker.ShriekerEntity;

/**
 * Holds the mob in place for good. tick only ever returns RUNNING, and the action is not
 * interruptible.
 */
public class StasisAction implements Action<ShriekerEntity> {

	private static final int STASIS_START_TICKS = 40;

	private final float growthThreshold;
	private int age;
	/**
	 * Set once the idle animation has taken over from the start animation in this run.
	 */
	private boolean idleStarted;

	public StasisAction(float growthThreshold) {
		this.growthThreshold = growthThreshold;
	}

	public boolean shouldActivate(ShriekerEntity mob) {
		// Inclusive: growth equal to growthThreshold already qualifies.
		return mob.getGrowth() >= this.growthThreshold;
	}

	@Override
	public void start(ShriekerEntity mob, Blackboard blackboard, Cooldowns cooldowns) {
		this.age = 0;
		this.idleStarted = false;
		mob.method_19540(false);
		mob.method_18800(0.0, mob.method_18798().field_1351, 0.0);
		mob.field_6007 = true;
		mob.animationDispatcher.stasisStart();
	}

	@Override
	public ActionStatus tick(ShriekerEntity mob, Blackboard blackboard, Cooldowns cooldowns) {
		this.age++;
		mob.method_18800(0.0, mob.method_18798().field_1351, 0.0);
		mob.field_6007 = true;

		// Switches to the idle animation after 40 ticks and then replays it every 20 ticks. At
		// tick 40 both branches fire, so stasisIdle runs twice.
		if (!this.idleStarted && this.age >= STASIS_START_TICKS) {
			mob.animationDispatcher.stasisIdle();
			this.idleStarted = true;
		}

		if (this.idleStarted && this.age % 20 == 0) {
			mob.animationDispatcher.stasisIdle();
		}

		return ActionStatus.RUNNING;
	}

	@Override
	public void stop(ShriekerEntity mob, Blackboard blackboard, ActionStatus reason) {
	}

	@Override
	public boolean isInterruptible() {
		return false;
	}

	@Override
	public int priority() {
		// Fixed at 1; once started, the runtime never replaces it, since it is not interruptible.
		return 1;
	}
}
