/*
 * Stand-in for Minecraft 1.21.1's AreaEffectCloudEntity (net.minecraft.entity.AreaEffectCloudEntity):
 * a cloud whose radius changes by its growth each tick and that vanishes once its duration is over.
 */
package net.minecraft;

public class class_1295 extends class_1297 {
	private float radius = 3.0F;
	private float radiusGrowth;
	private int duration = 600;
	private class_2394 particleType;

	public class_1295(class_1299<? extends class_1295> type, class_1937 world) {
		super(type, world);
	}

	public class_1295(class_1937 world, double x, double y, double z) {
		this(class_1299.field_6083, world);
		method_5814(x, y, z);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// No effects reach nearby entities here, and a shrunken cloud stays; Minecraft's cloud
		// removes itself once its radius drops below 0.5.
		radius = Math.max(0.0F, radius + radiusGrowth);
		if (field_6012 >= duration)
			method_31472();
	}

	@Override
	public void method_5652(class_2487 nbt) {
		nbt.method_10548("Radius", radius);
		nbt.method_10569("Duration", duration);
		nbt.method_10582("Particle", String.valueOf(particleType));
	}

	public float method_5599() {
		return radius;
	}

	public void method_5603(float radius) {
		this.radius = radius;
	}

	public void method_5596(float radiusGrowth) {
		this.radiusGrowth = radiusGrowth;
	}

	public int method_5605() {
		return duration;
	}

	public void method_5604(int duration) {
		this.duration = duration;
	}

	public void method_5608(class_2394 particleType) {
		this.particleType = particleType;
	}
}
