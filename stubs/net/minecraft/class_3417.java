/*
 * Stand-in for Minecraft 1.21.1's SoundEvents (net.minecraft.sound.SoundEvents): the vanilla
 * sounds the mod plays, registered under their ids.
 */
package net.minecraft;

/**
 * Registers only ten vanilla sounds, each under its id; the game's class holds many more.
 */
public final class class_3417 {
	public static final class_3414 field_14658 = register("block.stone.hit");
	public static final class_3414 field_14732 = register("entity.generic.death");
	public static final class_3414 field_14871 = register("entity.chicken.ambient");
	public static final class_3414 field_15026 = register("block.stone.break");
	public static final class_3414 field_15189 = register("entity.llama.death");
	public static final class_3414 field_15196 = register("entity.husk.hurt");
	public static final class_3414 field_17483 = register("block.campfire.crackle");
	public static final class_3414 field_20614 = register("entity.generic.eat");
	public static final class_3414 field_23118 = register("block.respawn_anchor.set_spawn");
	public static final class_3414 field_38369 = register("entity.allay.hurt");

	private class_3417() {
	}

	private static class_3414 register(String id) {
		class_2960 key = class_2960.method_60654(id);
		return class_2378.method_10230(class_7923.field_41172, key, class_3414.method_47908(key));
	}
}
