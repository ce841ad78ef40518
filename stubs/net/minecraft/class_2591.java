/*
 * Stand-in for Minecraft 1.21.1's BlockEntityType (net.minecraft.block.entity.BlockEntityType): a
 * kind of block entity. The stand-in's world has each block make its own block entity
 * (class_2343), so the type keeps neither the factory nor the blocks.
 */
package net.minecraft;

public class class_2591<T extends class_2586> {

	private class_2591() {
	}

	@FunctionalInterface
	public interface class_5559<T extends class_2586> {
		T create(class_2338 pos, class_2680 state);
	}

	public static final class class_2592<T extends class_2586> {

		private class_2592() {
		}

		/**
		 * Drops the factory and the blocks, which the game's builder keeps for the type it builds.
		 */
		public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
			return new class_2592<>();
		}

		/** The argument is the data fixer's type, which the stand-in has not (callers pass null). */
		public class_2591<T> method_11034(Object dataFixerType) {
			return new class_2591<>();
		}
	}
}
