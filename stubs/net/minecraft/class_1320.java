/*
 * Stand-in for Minecraft 1.21.1's EntityAttribute (net.minecraft.entity.attribute.EntityAttribute):
 * an attribute with its default value.
 */
package net.minecraft;

public class class_1320 {
	private final String translationKey;
	private final double fallback;

	protected class_1320(String translationKey, double fallback) {
		this.translationKey = translationKey;
		this.fallback = fallback;
	}

	public double method_6169() {
		return fallback;
	}

	@Override
	public String toString() {
		return translationKey;
	}
}
