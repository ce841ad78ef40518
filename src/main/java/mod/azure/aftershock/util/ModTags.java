/*
 * Declares five tag keys by registry and mod id: one over class_1959, two over class_2248 and two
 * over class_1299, the mob types of EntityRegistry. They are static finals, so they exist once the
 * class loads, with no initialize() step unlike the registries. What each tag holds is decided by
 * data, not here.
 */
package mod.azure.aftershock.util;

import mod.azure.aftershock.CommonMod;

import net.minecraft.class_1299;
import net.minecraft.class_1959;
import net.minecraft.class_2248;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * The mod's tags; their contents are the files under data/aftershock/tags.
 */
public final class ModTags {
	public static final class_6862<class_1959> SPAWN_UNDERGROUND_MOBS = class_6862.method_40092(class_7924.field_41236,
			CommonMod.modResource("spawn_underground_mobs"));
	public static final class_6862<class_2248> GRABOID_BURROWABLE = class_6862.method_40092(class_7924.field_41254,
			CommonMod.modResource("graboid_burrowable"));
	public static final class_6862<class_2248> HEAT_BLOCKS = class_6862.method_40092(class_7924.field_41254,
			CommonMod.modResource("heat_blocks"));
	public static final class_6862<class_1299<?>> UNDERGROUND_ENTITY = class_6862.method_40092(class_7924.field_41266,
			CommonMod.modResource("underground_entity"));
	public static final class_6862<class_1299<?>> HEAT_ENTITY = class_6862.method_40092(class_7924.field_41266,
			CommonMod.modResource("heat_entity"));

	private ModTags() {
	}
}
