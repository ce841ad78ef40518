/*
 * Stand-in for Minecraft 1.21.1's LookControl (net.minecraft.entity.ai.control.LookControl): turns
 * the mob's head toward what it looks at.
 */
package net.minecraft;

public class class_1333 {
	private final class_1308 entity;

	public class_1333(class_1308 entity) {
		this.entity = entity;
	}

	/**
	 * Sets the yaw at once and ignores both limits and pitch, unlike the game.
	 */
	public void method_6226(class_1297 target, float maxYawChange, float maxPitchChange) {
		double dx = target.method_23317() - entity.method_23317(), dz = target.method_23321() - entity.method_23321();
		if (dx * dx + dz * dz > 1.0E-6)
			entity.field_6241 = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
	}
}
