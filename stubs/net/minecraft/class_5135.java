/*
 * Stand-in for Minecraft 1.21.1's DefaultAttributeRegistry (net.minecraft.entity.attribute.DefaultAttributeRegistry):
 * the default attributes of each living entity type, the vanilla ones here and the mod's through
 * FabricDefaultAttributeRegistry.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds defaults for only five vanilla types, where the game's registry covers each vanilla living
 * entity type.
 */
public final class class_5135 {
	public static final Map<class_1299<? extends class_1309>, class_5132> field_23730 = new HashMap<>();

	static {
		field_23730.put(class_1299.field_6097, class_1309.method_26827().method_26866());
		field_23730.put(class_1299.field_6046, class_1309.method_26827().method_26866());
		field_23730.put(class_1299.field_6108, class_1309.method_26827().method_26868(class_5134.field_23716, 6.0).method_26866());
		field_23730.put(class_1299.field_6085, class_1309.method_26827().method_26868(class_5134.field_23716, 10.0).method_26866());
		field_23730.put(class_1299.field_6093, class_1309.method_26827().method_26868(class_5134.field_23716, 10.0).method_26866());
	}

	private class_5135() {
	}

	public static class_5132 method_26873(class_1299<? extends class_1309> type) {
		class_5132 defaults = field_23730.get(type);
		if (defaults == null)
			throw new IllegalStateException("No default attributes for " + type);
		return defaults;
	}
}
