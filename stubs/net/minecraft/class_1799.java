/*
 * Stand-in for Minecraft 1.21.1's ItemStack (net.minecraft.item.ItemStack): a count of one item,
 * with the item's default components.
 */
package net.minecraft;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);
	private final class_1792 item;
	private int count;

	public class_1799(class_1935 item) {
		this(item, 1);
	}

	public class_1799(class_1935 item, int count) {
		this.item = item == null ? null : item.method_8389();
		this.count = count;
	}

	public class_1792 method_7909() {
		return item;
	}

	public int method_7947() {
		return count;
	}

	public void method_7934(int amount) {
		count -= amount;
	}

	public boolean method_7960() {
		return item == null || count <= 0;
	}

	public boolean method_31574(class_1792 other) {
		return item == other;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57824(class_9331<? extends T> type) {
		// Reads the item's components only; the game's stacks carry their own changes on top.
		return item == null ? null : (T) item.components.get(type);
	}

	@Override
	public String toString() {
		return count + " " + item;
	}
}
