/*
 * Checks whether a spawn spot stands on either of two ground blocks.
 */
package mod.azure.aftershock.util;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5425;

public final class SpawnUtils {

	private SpawnUtils() {
	}

	/**
	 * Desert ground: sand or red sand right under the spot.
	 */
	public static boolean isDesertSpawn(class_5425 world, class_2338 pos) {
		// Only the block directly below pos is read; pos itself and its neighbours are never
		// looked at.
		class_2680 ground = world.method_8320(pos.method_10074());
		return ground.method_27852(class_2246.field_10102) || ground.method_27852(class_2246.field_10534);
	}
}
