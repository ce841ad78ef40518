/*
 * Stand-in for Minecraft 1.21.1's Registries (net.minecraft.registry.Registries): the static
 * registries. Loading this class also loads the vanilla content the stand-in has (its blocks,
 * items, entity types, sounds and particles), as the game's bootstrap does.
 */
package net.minecraft;

public final class class_7923 {
	public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254);
	public static final class_2378<class_1792> field_41178 = new class_2378<>(class_5321.method_29180(class_2960.method_60654("item")));
	public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266);
	public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(class_5321.method_29180(class_2960.method_60654("block_entity_type")));
	public static final class_2378<class_3414> field_41172 = new class_2378<>(class_5321.method_29180(class_2960.method_60654("sound_event")));
	public static final class_2378<class_9331<?>> field_49658 = new class_2378<>(class_5321.method_29180(class_2960.method_60654("data_component_type")));
	public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(class_5321.method_29180(class_2960.method_60654("particle_type")));

	static {
		for (String vanilla : new String[] { "class_2246", "class_1802", "class_1299", "class_3417", "class_2398" }) {
			try {
				Class.forName("net.minecraft." + vanilla, true, class_7923.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new ExceptionInInitializerError(e);
			}
		}
	}

	private class_7923() {
	}
}
