/*
 * Stand-in for Minecraft 1.21.1's StatusEffectInstance (net.minecraft.entity.effect.StatusEffectInstance):
 * an effect that lasts a number of ticks.
 */
package net.minecraft;

public class class_1293 {
	private final class_1291 type;
	private int duration;

	/**
	 * Amplifier and both flags are ignored here, while Minecraft keeps them.
	 */
	public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles) {
		this.type = type;
		this.duration = duration;
	}

	public class_1293(class_1293 that) {
		this.type = that.type;
		this.duration = that.duration;
	}

	public class_1291 method_5579() {
		return type;
	}

	/** Counts one tick off; false once the effect has run out. */
	public boolean method_5585(class_1309 entity, Runnable overwriteCallback) {
		return --duration > 0;
	}
}
