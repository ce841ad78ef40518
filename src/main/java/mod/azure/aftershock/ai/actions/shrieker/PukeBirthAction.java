/*
 * Runs a fixed-length, stationary sequence in which a ShriekerEntity spawns one new ShriekerEntity
 * at its own position and resets its cooked-food counter. start resets the counters and plays the
 * animation, and tick keeps the mob in place, spawns at SPAWN_TICK and reports SUCCESS after
 * totalTicks. stop makes sure the counter is reset even when the spawn never happened.
 */
package mod.azure.aftershock.ai.actions.shrieker;

import java.util.function.Consumer;

import mod.azure.aftershock.ai.core.Action;
import mod.azure.aftershock.ai.core.ActionStatus;
import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.entity.shrieker.ShriekerEntity;
import mod.azure.aftershock.registry.EntityRegistry;

import net.minecraft.class_2398;
import net.minecraft.class_3218;

public class PukeBirthAction implements Action<ShriekerEntity> {

	/**
	 * The spawn check comes before the completion check, so with totalTicks 20 the spawn still
	 * happens on the final tick; with totalTicks 10 it never does.
	 */
	private static final int SPAWN_TICK = 20;

	private final int totalTicks;
	private final int priority;
	private final Consumer<ShriekerEntity> pukeAnimation;

	private int age;
	private boolean spawned;

	public PukeBirthAction(int totalTicks, int priority, Consumer<ShriekerEntity> pukeAnimation) {
		this.totalTicks = totalTicks;
		this.priority = priority;
		this.pukeAnimation = pukeAnimation;
	}

	@Override
	public void start(ShriekerEntity mob, Blackboard blackboard, Cooldowns cooldowns) {
		this.age = 0;
		this.spawned = false;
		mob.method_19540(false);
		mob.method_18800(0.0, mob.method_18798().field_1351, 0.0);
		mob.field_6007 = true;
		this.pukeAnimation.accept(mob);
	}

	@Override
	public ActionStatus tick(ShriekerEntity mob, Blackboard blackboard, Cooldowns cooldowns) {
		this.age++;
		mob.method_18800(0.0, mob.method_18798().field_1351, 0.0);
		mob.field_6007 = true;

		if (!this.spawned && this.age >= SPAWN_TICK) {
			spawnChild(mob);
			mob.resetCookedFoodEaten();
			this.spawned = true;
		}

		return this.age >= this.totalTicks ? ActionStatus.SUCCESS : ActionStatus.RUNNING;
	}

	@Override
	public void stop(ShriekerEntity mob, Blackboard blackboard, ActionStatus reason) {
		mob.method_18800(0.0, mob.method_18798().field_1351, 0.0);
		mob.field_6007 = true;
		// The reset happens here only when tick skipped it, so each run resets the counter exactly
		// once.
		if (!this.spawned) mob.resetCookedFoodEaten();
	}

	@Override
	public boolean isInterruptible() {
		return false;
	}

	@Override
	public int priority() {
		return this.priority;
	}

	private void spawnChild(ShriekerEntity mob) {
		// When method_8608 is true nothing spawns, but tick still marks spawned and resets the
		// counter.
		if (mob.method_37908().method_8608()) return;
		ShriekerEntity child = EntityRegistry.SHRIEKER.get().method_5883(mob.method_37908());
		// If method_5883 returns null, no child is added, yet the counter is still reset by tick.
		if (child == null) return;
		child.method_5814(mob.method_23317(), mob.method_23318(), mob.method_23321());
		// The particle is sent only when the world is a class_3218; the child is added either way.
		if (mob.method_37908() instanceof class_3218 serverLevel) {
			serverLevel.method_14199(class_2398.field_11251, mob.method_23317(), mob.method_23318(), mob.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
		}
		mob.method_37908().method_8649(child);
	}
}
