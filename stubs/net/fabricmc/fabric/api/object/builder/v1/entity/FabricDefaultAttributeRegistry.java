/*
 * Stand-in for Fabric API's FabricDefaultAttributeRegistry: gives an entity type its default
 * attributes, where living entities read them (DefaultAttributeRegistry).
 */
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.minecraft.class_5135;

public final class FabricDefaultAttributeRegistry {

	private FabricDefaultAttributeRegistry() {
	}

	/**
	 * Only the builder form; Fabric's also accepts an already built container.
	 */
	public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
		class_5135.field_23730.put(type, builder.method_26866());
	}
}
