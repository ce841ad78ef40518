/*
 * Stand-in for Minecraft 1.21.1's Vec3d (net.minecraft.util.math.Vec3d): an immutable vector.
 */
package net.minecraft;

import java.util.Locale;

public class class_243 {
	public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0);
	public final double field_1352;
	public final double field_1351;
	public final double field_1350;

	public class_243(double x, double y, double z) {
		this.field_1352 = x;
		this.field_1351 = y;
		this.field_1350 = z;
	}

	public static class_243 method_24953(class_2382 pos) {
		return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
	}

	public static class_243 method_24955(class_2382 pos) {
		return new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
	}

	public class_243 method_1031(double x, double y, double z) {
		return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
	}

	public class_243 method_1019(class_243 other) {
		return method_1031(other.field_1352, other.field_1351, other.field_1350);
	}

	public class_243 method_1020(class_243 other) {
		return method_1031(-other.field_1352, -other.field_1351, -other.field_1350);
	}

	public class_243 method_1021(double factor) {
		return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
	}

	/** Turned by the angle (radians) about the y axis. */
	public class_243 method_1024(float angle) {
		// The game takes sin and cos in float from MathHelper's lookup table, while this stub uses
		// exact Math.cos and Math.sin, so results can differ slightly.
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		return new class_243(field_1352 * cos + field_1350 * sin, field_1351, field_1350 * cos - field_1352 * sin);
	}

	public double method_1027() {
		return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350;
	}

	public double method_1033() {
		return Math.sqrt(method_1027());
	}

	/** The unit vector, or zero when this is (nearly) zero. */
	public class_243 method_1029() {
		double length = method_1033();
		return length < 1.0E-4 ? field_1353 : method_1021(1.0 / length);
	}

	public double method_1025(class_243 other) {
		return method_1020(other).method_1027();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0 && Double.compare(v.field_1351, field_1351) == 0
				&& Double.compare(v.field_1350, field_1350) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(field_1352) * 961 + Double.hashCode(field_1351) * 31 + Double.hashCode(field_1350);
	}

	@Override
	public String toString() {
		// The game prints every coordinate in full, as "(x, y, z)", while this stub rounds each to
		// two decimals.
		return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", field_1352, field_1351, field_1350);
	}
}
