/*
 * Stand-in for Minecraft 1.21.1's Items (net.minecraft.item.Items): the vanilla items the mod
 * names (the cooked foods), registered under their ids.
 */
package net.minecraft;

public final class class_1802 {
	public static final class_1792 field_8176 = register("cooked_beef");
	public static final class_1792 field_8261 = register("cooked_porkchop");
	public static final class_1792 field_8347 = register("cooked_mutton");
	public static final class_1792 field_8373 = register("cooked_cod");
	public static final class_1792 field_8509 = register("cooked_salmon");
	public static final class_1792 field_8512 = register("baked_potato");
	public static final class_1792 field_8544 = register("cooked_chicken");
	public static final class_1792 field_8752 = register("cooked_rabbit");

	private class_1802() {
	}

	private static class_1792 register(String id) {
		// Empty settings, so none carries the food component the game gives these items.
		return class_2378.method_10230(class_7923.field_41178, class_2960.method_60654(id), new class_1792(new class_1792.class_1793()));
	}
}
