/*
 * Stand-in for Minecraft 1.21.1's Vec3i (net.minecraft.util.math.Vec3i): three whole coordinates.
 */
package net.minecraft;

public class class_2382 {
	private final int x;
	private final int y;
	private final int z;

	public class_2382(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int method_10263() {
		return x;
	}

	public int method_10264() {
		return y;
	}

	public int method_10260() {
		return z;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z;
	}

	@Override
	public int hashCode() {
		return (y + z * 31) * 31 + x;
	}

	public String method_23854() {
		return x + ", " + y + ", " + z;
	}

	@Override
	public String toString() {
		// The game's Vec3i prints as Vec3i{x=.., y=.., z=..}, while this stub prints the short "x,
		// y, z" form.
		return method_23854();
	}
}
