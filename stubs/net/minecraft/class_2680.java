/*
 * Stand-in for Minecraft 1.21.1's BlockState (net.minecraft.block.BlockState): a block's state,
 * answering from the block's settings.
 */
package net.minecraft;

public class class_2680 {
	private final class_2248 block;
	final int rawId;

	class_2680(class_2248 block, int rawId) {
		this.block = block;
		this.rawId = rawId;
	}

	public class_2248 method_26204() {
		return block;
	}

	public boolean method_27852(class_2248 other) {
		return block == other;
	}

	public boolean method_26164(class_6862<class_2248> tag) {
		// Reads the tag's JSON file by block id, while the game checks the tags bound to the
		// block's registry entry.
		return tag.contains(class_7923.field_41175.method_10221(block));
	}

	public boolean method_26215() {
		return block.field_23155.air;
	}

	public boolean method_51176() {
		return block.field_23155.liquid;
	}

	public boolean method_45474() {
		return block.field_23155.replaceable;
	}

	public float method_26214(class_1922 world, class_2338 pos) {
		return block.field_23155.hardness;
	}

	/** Whether entities collide with it: not air, a liquid, or a no-collision block such as a torch. */
	public boolean method_51366() {
		return block.field_23155.collidable;
	}

	@Override
	public String toString() {
		return block.toString();
	}
}
