/*
 * Stand-in for Minecraft 1.21.1's EntityAttributes (net.minecraft.entity.attribute.EntityAttributes):
 * the attributes the mod sets, here plain attributes rather than registry entries.
 */
package net.minecraft;

public final class class_5134 {
	public static final class_1320 field_23716 = new class_1320("attribute.name.generic.max_health", 20.0);
	public static final class_1320 field_23717 = new class_1320("attribute.name.generic.follow_range", 32.0);
	public static final class_1320 field_23719 = new class_1320("attribute.name.generic.movement_speed", 0.7);
	public static final class_1320 field_23721 = new class_1320("attribute.name.generic.attack_damage", 2.0);

	private class_5134() {
	}
}
