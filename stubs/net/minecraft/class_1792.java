/*
 * Stand-in for Minecraft 1.21.1's Item (net.minecraft.item.Item): an item with the data components
 * its settings give.
 */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
	final Map<class_9331<?>, Object> components;

	public class_1792(class_1793 settings) {
		// Holds the settings' own map, with none of the game's default components.
		this.components = settings.components;
	}

	@Override
	public class_1792 method_8389() {
		return this;
	}

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41178.method_10221(this));
	}

	public static class class_1793 {
		private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

		public <T> class_1793 method_57349(class_9331<T> type, T value) {
			components.put(type, value);
			return this;
		}
	}
}
