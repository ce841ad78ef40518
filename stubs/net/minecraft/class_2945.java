/*
 * Stand-in for Minecraft 1.21.1's DataTracker (net.minecraft.entity.data.DataTracker): an entity's
 * tracked values by id. A class's ids follow those of its superclasses, and the builder fails when
 * an id is given twice or not at all.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
	private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();
	private final Object[] values;

	private class_2945(Object[] values) {
		this.values = values;
	}

	public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
		// The game throws once an id passes 254, while this stub sets no upper limit.
		int id = lastId(entityClass) + 1;
		LAST_ID.put(entityClass, id);
		return handler.method_12717(id);
	}

	private static int lastId(Class<?> type) {
		for (; type != null; type = type.getSuperclass())
			if (LAST_ID.containsKey(type))
				return LAST_ID.get(type);
		return -1;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_12789(class_2940<T> data) {
		return (T) values[data.comp_2327()];
	}

	public <T> void method_12778(class_2940<T> data, T value) {
		// Only stores the value; the game also marks the entry dirty and notifies the entity when
		// the value changes.
		values[data.comp_2327()] = value;
	}

	public static class class_9222 {
		private final class_1297 entity;
		private final Object[] values;

		public class_9222(class_1297 entity) {
			this.entity = entity;
			this.values = new Object[lastId(entity.getClass()) + 1];
		}

		public <T> class_9222 method_56912(class_2940<T> data, T value) {
			if (values[data.comp_2327()] != null)
				throw new IllegalArgumentException("Duplicate id value for " + data.comp_2327());
			values[data.comp_2327()] = value;
			return this;
		}

		public class_2945 method_56911() {
			for (int id = 0; id < values.length; id++)
				if (values[id] == null)
					throw new IllegalStateException(entity.getClass().getName() + " has not defined tracked data value " + id);
			return new class_2945(values);
		}
	}
}
