/*
 * Stand-in for Minecraft 1.21.1's StatusEffects (net.minecraft.entity.effect.StatusEffects): the
 * effects the mod gives.
 */
package net.minecraft;

public final class class_1294 {
	public static final class_1291 field_5909 = new class_1291();

	private class_1294() {
	}
}
