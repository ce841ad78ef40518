/*
 * Stand-in for Minecraft 1.21.1's ItemGroup (net.minecraft.item.ItemGroup): a creative tab; the
 * stand-in keeps only its entries' interface.
 */
package net.minecraft;

public class class_1761 {

	public interface class_7704 {
		void method_45420(class_1799 stack);

		default void method_45421(class_1935 item) {
			method_45420(new class_1799(item));
		}
	}
}
