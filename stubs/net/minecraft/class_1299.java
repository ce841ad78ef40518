/*
 * Stand-in for Minecraft 1.21.1's EntityType (net.minecraft.entity.EntityType): a factory and a
 * size, registered in Registries.ENTITY_TYPE. Loading it registers the vanilla types the host
 * uses (a cow and a pig stand in as plain walking mobs).
 */
package net.minecraft;

public class class_1299<T extends class_1297> {
	public static final class_1299<class_1657> field_6097 = register("player", class_1300.<class_1657>method_5902(class_1311.field_17715).method_17687(0.6F, 1.8F));
	public static final class_1299<class_1542> field_6052 = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
	public static final class_1299<class_1295> field_6083 = register("area_effect_cloud", class_1300.<class_1295>method_5903(class_1295::new, class_1311.field_17715).method_17687(6.0F, 0.5F));
	public static final class_1299<class_1548> field_6046 = register("creeper", class_1300.<class_1548>method_5903(class_1548::new, class_1311.field_6302).method_17687(0.6F, 1.7F));
	public static final class_1299<class_1420> field_6108 = register("bat", class_1300.<class_1420>method_5903(class_1420::new, class_1311.field_6303).method_17687(0.5F, 0.9F));
	public static final class_1299<class_1314> field_6085 = register("cow", class_1300.<class_1314>method_5903(class_1299::walker, class_1311.field_6294).method_17687(0.9F, 1.4F));
	public static final class_1299<class_1314> field_6093 = register("pig", class_1300.<class_1314>method_5903(class_1299::walker, class_1311.field_6294).method_17687(0.9F, 0.9F));
	private final class_4049<T> factory;
	private final float width;
	private final float height;

	private class_1299(class_4049<T> factory, float width, float height) {
		this.factory = factory;
		this.width = width;
		this.height = height;
	}

	private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
		return class_2378.method_10230(class_7923.field_41177, class_2960.method_60654(id), builder.method_5905(id));
	}

	private static class_1314 walker(class_1299<class_1314> type, class_1937 world) {
		return new class_1314(type, world) {
		};
	}

	public T method_5883(class_1937 world) {
		// There is no feature-flag check here, while Minecraft returns null for a type that the
		// world has not enabled.
		return factory.create(this, world);
	}

	/** Creates the entity at the block's bottom centre, initializes a mob with the reason, and adds it to the world. */
	public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
		T entity = method_5883(world);
		if (entity == null)
			return null;
		// Yaw is always 0 here, while Minecraft turns a spawned entity to a random yaw.
		entity.method_5725(pos, 0.0F, 0.0F);
		if (entity instanceof class_1308 mob)
			mob.method_5943(world, new class_1266(), reason, null);
		world.method_8649(entity);
		return entity;
	}

	public boolean method_20210(class_6862<class_1299<?>> tag) {
		return tag.contains(class_7923.field_41177.method_10221(this));
	}

	public float method_17685() {
		return width;
	}

	public float method_17686() {
		return height;
	}

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41177.method_10221(this));
	}

	@FunctionalInterface
	public interface class_4049<T extends class_1297> {
		T create(class_1299<T> type, class_1937 world);
	}

	public static class class_1300<T extends class_1297> {
		private final class_4049<T> factory;
		private float width = 0.6F;
		private float height = 1.8F;

		private class_1300(class_4049<T> factory) {
			this.factory = factory;
		}

		public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
			// The spawn group is dropped here, while Minecraft's builder keeps it.
			return new class_1300<>(factory);
		}

		/** A type the world makes itself (a player): creating one by type gives null. */
		public static <T extends class_1297> class_1300<T> method_5902(class_1311 spawnGroup) {
			return new class_1300<>((type, world) -> null);
		}

		public class_1300<T> method_17687(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public class_1299<T> method_5905(String id) {
			return new class_1299<>(factory, width, height);
		}
	}
}
