/*
 * Registers the seismograph and graboid egg blocks and a block item for each, keeping every
 * registered object behind a Supplier in a public static field. The fields stay null until
 * initialize() runs, so a get() before then throws. The items must be registered after their
 * blocks, because their constructors read the block suppliers.
 */
package mod.azure.aftershock.registry;

import java.util.function.Supplier;

import mod.azure.aftershock.CommonMod;
import mod.azure.aftershock.blocks.SeismographBlock;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * The mod's blocks and their block items, filled by initialize().
 */
public class BlockRegistry {
	public static Supplier<class_2248> SEISMOGRAPH;
	public static Supplier<class_2248> GRABOID_EGG;
	public static Supplier<class_1792> SEISMOGRAPH_ITEM;
	public static Supplier<class_1792> GRABOID_EGG_ITEM;

	public static void initialize() {
		SEISMOGRAPH = register(class_7923.field_41175, "seismograph",
				new SeismographBlock(class_4970.class_2251.method_9637().method_9632(1.0F).method_22488()));
		GRABOID_EGG = register(class_7923.field_41175, "graboid_egg",
				new class_2248(class_4970.class_2251.method_9637().method_9632(0.5F)));
		SEISMOGRAPH_ITEM = register(class_7923.field_41178, "seismograph",
				new class_1747(SEISMOGRAPH.get(), new class_1792.class_1793()));
		GRABOID_EGG_ITEM = register(class_7923.field_41178, "graboid_egg",
				new class_1747(GRABOID_EGG.get(), new class_1792.class_1793()));
	}

	/**
	 * The supplier captures the object the registry call returned, so every get() yields that same
	 * instance.
	 */
	private static <T> Supplier<T> register(class_2378<T> registry, String id, T value) {
		T registered = class_2378.method_10230(registry, CommonMod.modResource(id), value);
		return () -> registered;
	}
}
