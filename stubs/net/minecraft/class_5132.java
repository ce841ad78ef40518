/*
 * Stand-in for Minecraft 1.21.1's DefaultAttributeContainer (net.minecraft.entity.attribute.DefaultAttributeContainer):
 * the base value of each attribute an entity type has.
 */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps only a base value for each attribute, not the attribute instances the game's container
 * holds.
 */
public class class_5132 {
	private final Map<class_1320, Double> values;

	private class_5132(Map<class_1320, Double> values) {
		this.values = values;
	}

	public static class_5133 method_26861() {
		return new class_5133();
	}

	public double method_26862(class_1320 attribute) {
		Double value = values.get(attribute);
		if (value == null)
			throw new IllegalArgumentException("Can't find attribute " + attribute);
		return value;
	}

	public static class class_5133 {
		private final Map<class_1320, Double> values = new LinkedHashMap<>();

		public class_5133 method_26867(class_1320 attribute) {
			return method_26868(attribute, attribute.method_6169());
		}

		public class_5133 method_26868(class_1320 attribute, double baseValue) {
			values.put(attribute, baseValue);
			return this;
		}

		public class_5132 method_26866() {
			return new class_5132(new LinkedHashMap<>(values));
		}
	}
}
