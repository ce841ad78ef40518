/*
 * Holds shared setup for the mod: the namespace string, a helper that pairs it with a path to make
 * a resource id, an integer data component used for ammo counts, and the order in which the
 * registries are initialized.
 */
package mod.azure.aftershock;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import mod.azure.aftershock.registry.BlockRegistry;
import mod.azure.aftershock.registry.EntityRegistry;
import mod.azure.aftershock.registry.ItemRegistry;
import mod.azure.aftershock.registry.SoundRegistry;
import mod.azure.azurelib.common.platform.Services;

import net.minecraft.class_2960;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

public class CommonMod {

	/**
	 * Uses an int codec for saved data and the paired stream codec for network sync; the supplier
	 * is resolved later through get().
	 */
	public static final Supplier<class_9331<Integer>> AMMO_COUNT = Services.PLATFORM
			.registerDataComponent("ammo_count",
					builder -> builder.method_57881(Codec.INT).method_57882(class_9135.field_49675));

	public static final String MOD_ID = "aftershock";

	public static class_2960 modResource(String name) {
		return class_2960.method_60655(MOD_ID, name);
	}

	/**
	 * FabricLibMod calls this before it reads any registry supplier.
	 */
	public static void initRegistries() {
		BlockRegistry.initialize();
		EntityRegistry.initialize();
		SoundRegistry.initialize();
		ItemRegistry.initialize();
	}
}
