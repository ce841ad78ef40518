/*
 * Stand-in for Minecraft 1.21.1's RegistryKeys (net.minecraft.registry.RegistryKeys): the keys of
 * the registries the mod's tags and creative tabs name.
 */
package net.minecraft;

public final class class_7924 {
	public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(class_2960.method_60654("block"));
	public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.method_29180(class_2960.method_60654("entity_type"));
	public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.method_29180(class_2960.method_60654("worldgen/biome"));
	public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(class_2960.method_60654("item_group"));

	private class_7924() {
	}
}
