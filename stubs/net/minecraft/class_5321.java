/*
 * Stand-in for Minecraft 1.21.1's RegistryKey (net.minecraft.registry.RegistryKey): the id of a
 * registry and the id of one value in it.
 */
package net.minecraft;

public record class_5321<T>(class_2960 method_41185, class_2960 method_29177) {

	/** The key of a registry itself; its registry id is minecraft:root. */
	public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
		return new class_5321<>(class_2960.method_60655("minecraft", "root"), registry);
	}

	public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
		return new class_5321<>(registry.method_29177(), value);
	}
}
