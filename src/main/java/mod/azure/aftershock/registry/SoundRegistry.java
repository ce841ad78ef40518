/*
 * Registers eight sound events, each held behind a Supplier field that stays null until
 * initialize() runs.
 */
package mod.azure.aftershock.registry;

import java.util.function.Supplier;

import mod.azure.aftershock.CommonMod;

import net.minecraft.class_2378;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * The mod's sound events (listed in sounds.json), filled by initialize().
 */
public class SoundRegistry {
	public static Supplier<class_3414> GRABOID_IDLE;
	public static Supplier<class_3414> GRABOID_DYING;
	public static Supplier<class_3414> GRABOID_MOVING;
	public static Supplier<class_3414> GRABOID_ATTACKING;
	public static Supplier<class_3414> DIRT_DRAGON_IDLE;
	public static Supplier<class_3414> DIRT_DRAGON_ATTACK;
	public static Supplier<class_3414> SHRIEKER_HURT;
	public static Supplier<class_3414> SHRIEKER_SEARCH;

	public static void initialize() {
		GRABOID_IDLE = register("graboid_idle");
		GRABOID_DYING = register("graboid_dying");
		GRABOID_MOVING = register("graboid_moving");
		GRABOID_ATTACKING = register("graboid_attacking");
		DIRT_DRAGON_IDLE = register("dirt_dragon_idle");
		DIRT_DRAGON_ATTACK = register("dirt_dragon_attack");
		SHRIEKER_HURT = register("shrieker_hurt");
		SHRIEKER_SEARCH = register("shrieker_search");
	}

	/**
	 * The same mod-namespaced id is both the registry key and the id given to method_47908, so a
	 * sound's key and its own id never differ. BurrowerTest watches for a line starting with
	 * "sound aftershock:graboid_attacking".
	 */
	private static Supplier<class_3414> register(String id) {
		class_3414 sound = class_2378.method_10230(class_7923.field_41172, CommonMod.modResource(id),
				class_3414.method_47908(CommonMod.modResource(id)));
		return () -> sound;
	}
}
