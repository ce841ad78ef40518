/*
 * Registers the spawn eggs, the shell, the eight gauge and the portable seismograph as items, each
 * behind a Supplier that stays null until initialize() runs. The eggs read EntityRegistry's
 * suppliers and the gauge reads CommonMod.AMMO_COUNT, so both must be set up first, or the get()
 * calls throw.
 */
package mod.azure.aftershock.registry;

import java.util.function.Supplier;

import mod.azure.aftershock.CommonMod;

import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/**
 * Spawn eggs, the shells, the eight gauge and the portable seismograph, filled by initialize()
 * after the entity types.
 */
public class ItemRegistry {
	public static Supplier<class_1792> DIRT_DRAGON_SPAWN_EGG;
	public static Supplier<class_1792> GRABOID_SPAWN_EGG;
	public static Supplier<class_1792> SHRIEKER_SPAWN_EGG;
	public static Supplier<class_1792> BLASTER_SPAWN_EGG;
	public static Supplier<class_1792> SHOTGUN_SHELL;
	public static Supplier<class_1792> EIGHT_GAUGE;
	public static Supplier<class_1792> PORTABLE_SEISMOGRAPH_ITEM;

	public static void initialize() {
		DIRT_DRAGON_SPAWN_EGG = register("dirt_dragon_spawn_egg",
				new class_1826(EntityRegistry.DIRT_DRAGON.get(), 0x8B6B3D, 0x4A3520, new class_1792.class_1793()));
		GRABOID_SPAWN_EGG = register("graboid_spawn_egg",
				new class_1826(EntityRegistry.GRABOID.get(), 0x6B4A2B, 0xC9A36B, new class_1792.class_1793()));
		SHRIEKER_SPAWN_EGG = register("shrieker_spawn_egg",
				new class_1826(EntityRegistry.SHRIEKER.get(), 0x9C7A4F, 0xE0C090, new class_1792.class_1793()));
		BLASTER_SPAWN_EGG = register("blaster_spawn_egg",
				new class_1826(EntityRegistry.BLASTER.get(), 0x7A5230, 0xD9B27C, new class_1792.class_1793()));
		// The shell and the portable seismograph are plain items with default settings; only the
		// gauge adds a component.
		SHOTGUN_SHELL = register("shotgun_shell", new class_1792(new class_1792.class_1793()));
		// The gun's stacks carry the ammo count component, starting empty.
		EIGHT_GAUGE = register("eight_gauge",
				new class_1792(new class_1792.class_1793().method_57349(CommonMod.AMMO_COUNT.get(), 0)));
		PORTABLE_SEISMOGRAPH_ITEM = register("portable_seismograph", new class_1792(new class_1792.class_1793()));
	}

	/**
	 * Registers only into the item registry, and the returned supplier always yields the instance
	 * the registry call returned.
	 */
	private static Supplier<class_1792> register(String id, class_1792 item) {
		class_1792 registered = class_2378.method_10230(class_7923.field_41178, CommonMod.modResource(id), item);
		return () -> registered;
	}
}
