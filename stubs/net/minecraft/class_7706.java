/*
 * Stand-in for Minecraft 1.21.1's ItemGroups (net.minecraft.item.ItemGroups): the keys of the
 * vanilla creative tabs the mod adds to.
 */
package net.minecraft;

public final class class_7706 {
	public static final class_5321<class_1761> field_40197 = key("functional_blocks");
	public static final class_5321<class_1761> field_41060 = key("tools_and_utilities");
	public static final class_5321<class_1761> field_40202 = key("combat");
	public static final class_5321<class_1761> field_40205 = key("spawn_eggs");

	private class_7706() {
	}

	private static class_5321<class_1761> key(String id) {
		return class_5321.method_29179(class_7924.field_44688, class_2960.method_60654(id));
	}
}
