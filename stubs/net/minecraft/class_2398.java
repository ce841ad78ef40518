/*
 * Stand-in for Minecraft 1.21.1's ParticleTypes (net.minecraft.particle.ParticleTypes): the vanilla
 * particles the mod shows, registered under their ids.
 */
package net.minecraft;

public final class class_2398 {
	public static final class_2400 field_11203 = register("poof", new class_2400());
	public static final class_2396<class_2388> field_11217 = register("block", new class_2396<>());
	public static final class_2400 field_11240 = register("flame", new class_2400());
	public static final class_2400 field_11251 = register("smoke", new class_2400());

	private class_2398() {
	}

	private static <T extends class_2396<?>> T register(String id, T type) {
		return class_2378.method_10230(class_7923.field_41180, class_2960.method_60654(id), type);
	}
}
