/*
 * Stand-in for Minecraft 1.21.1's Block (net.minecraft.block.Block): one default state per block,
 * numbered in the order the blocks are made.
 */
package net.minecraft;

public class class_2248 extends class_4970 {
	private static int stateCount;
	private final class_2680 defaultState;

	public class_2248(class_4970.class_2251 settings) {
		super(settings);
		this.defaultState = new class_2680(this, stateCount++);
	}

	public static int method_9507(class_2680 state) {
		return state == null ? 0 : state.rawId;
	}

	public final class_2680 method_9564() {
		return defaultState;
	}

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41175.method_10221(this));
	}
}
