/*
 * Stand-in for Minecraft 1.21.1's Blocks (net.minecraft.block.Blocks): the vanilla blocks the mod
 * and its tags name, registered under their ids.
 */
package net.minecraft;

public final class class_2246 {
	public static final class_2248 field_10124 = register("air", class_4970.class_2251.method_9637().method_51371().method_9634().method_26250());
	public static final class_2248 field_10382 = register("water", liquid());
	public static final class_2248 field_10164 = register("lava", liquid());
	public static final class_2248 field_10102 = register("sand", solid(0.5F));
	public static final class_2248 field_10534 = register("red_sand", solid(0.5F));
	public static final class_2248 field_10566 = register("dirt", solid(0.5F));
	public static final class_2248 field_10219 = register("grass_block", solid(0.6F));
	public static final class_2248 field_10340 = register("stone", solid(1.5F));
	public static final class_2248 field_10255 = register("gravel", solid(0.6F));
	public static final class_2248 field_9987 = register("bedrock", solid(-1.0F));
	/**
	 * No light level, unlike the game's torch, which glows at 14.
	 */
	public static final class_2248 field_10336 = register("torch", class_4970.class_2251.method_9637().method_9634());
	public static final class_2248 field_10181 = register("furnace", solid(3.5F));
	public static final class_2248 field_17350 = register("campfire", solid(2.0F).method_22488());

	private class_2246() {
	}

	private static class_4970.class_2251 solid(float strength) {
		// Sets only strength, so no block needs a tool and stone and bedrock lose their game blast
		// resistances.
		return class_4970.class_2251.method_9637().method_9632(strength);
	}

	private static class_4970.class_2251 liquid() {
		return class_4970.class_2251.method_9637().method_51371().method_9634().method_9632(100.0F).method_51177();
	}

	private static class_2248 register(String id, class_4970.class_2251 settings) {
		return class_2378.method_10230(class_7923.field_41175, class_2960.method_60654(id), new class_2248(settings));
	}
}
