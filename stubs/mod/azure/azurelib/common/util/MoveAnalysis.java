/*
 * Stand-in for the animation library's movement tracker: update() (once a tick) compares the
 * entity's position with the one at the previous update.
 */
package mod.azure.azurelib.common.util;

import net.minecraft.class_1297;
import net.minecraft.class_243;

public class MoveAnalysis {
	private static final double MIN_STEP_SQUARED = 1.0E-6;

	private final class_1297 entity;
	private class_243 last;
	private boolean moving;
	private boolean movingHorizontally;

	public MoveAnalysis(class_1297 entity) {
		this.entity = entity;
	}

	public void update() {
		class_243 pos = entity.method_19538();
		if (last != null) {
			double dx = pos.field_1352 - last.field_1352, dy = pos.field_1351 - last.field_1351, dz = pos.field_1350 - last.field_1350;
			movingHorizontally = dx * dx + dz * dz > MIN_STEP_SQUARED;
			moving = movingHorizontally || dy * dy > MIN_STEP_SQUARED;
		}
		last = pos;
	}

	public boolean isMoving() {
		return moving;
	}

	public boolean isMovingHorizontally() {
		return movingHorizontally;
	}
}
