/*
 * Stand-in for Minecraft 1.21.1's BlockPos (net.minecraft.util.math.BlockPos): an immutable block
 * position.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {

	public class_2338(int x, int y, int z) {
		super(x, y, z);
	}

	public static class_2338 method_49637(double x, double y, double z) {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public static class_2338 method_49638(class_243 pos) {
		return method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
	}

	/** Every position in the box between the two corners. */
	public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
		// Builds every position up front as a new object; the game yields one reused mutable
		// position, which callers there must copy to keep.
		List<class_2338> all = new ArrayList<>();
		for (int y = Math.min(a.method_10264(), b.method_10264()); y <= Math.max(a.method_10264(), b.method_10264()); y++)
			for (int z = Math.min(a.method_10260(), b.method_10260()); z <= Math.max(a.method_10260(), b.method_10260()); z++)
				for (int x = Math.min(a.method_10263(), b.method_10263()); x <= Math.max(a.method_10263(), b.method_10263()); x++)
					all.add(new class_2338(x, y, z));
		return all;
	}

	public class_2338 method_10069(int dx, int dy, int dz) {
		return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
	}

	public class_2338 method_10086(int distance) {
		return method_10069(0, distance, 0);
	}

	public class_2338 method_10084() {
		return method_10086(1);
	}

	public class_2338 method_10074() {
		return method_10086(-1);
	}

	public class_2338 method_10078() {
		return method_10069(1, 0, 0);
	}

	public class_2338 method_10067() {
		return method_10069(-1, 0, 0);
	}

	public class_2338 method_10062() {
		return this;
	}
}
