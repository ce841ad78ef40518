/*
 * Stand-in for Minecraft 1.21.1's ItemEntity (net.minecraft.entity.ItemEntity): a dropped stack that
 * falls, and vanishes once the stack is used up.
 */
package net.minecraft;

public class class_1542 extends class_1297 {
	private class_1799 stack = class_1799.field_8037;

	public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
		super(type, world);
	}

	public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
		this(class_1299.field_6052, world);
		method_5814(x, y, z);
		this.stack = stack;
	}

	@Override
	public void method_5773() {
		// No despawn age or pickup delay, unlike the game's dropped items.
		if (stack.method_7960()) {
			method_31472();
			return;
		}
		super.method_5773();
		travel(0.04);
	}

	public class_1799 method_6983() {
		return stack;
	}

	public void method_6979(class_1799 stack) {
		this.stack = stack;
	}
}
