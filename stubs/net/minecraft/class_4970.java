/*
 * Stand-in for Minecraft 1.21.1's AbstractBlock (net.minecraft.block.AbstractBlock): a block's
 * settings, which its state reads.
 */
package net.minecraft;

public abstract class class_4970 {
	protected final class_2251 field_23155;

	protected class_4970(class_2251 settings) {
		this.field_23155 = settings;
	}

	public static class class_2251 {
		float hardness;
		boolean air;
		boolean liquid;
		boolean replaceable;
		boolean collidable = true;

		public static class_2251 method_9637() {
			return new class_2251();
		}

		public class_2251 method_9632(float strength) {
			// The game's strength also sets blast resistance to this value, while this stub keeps
			// only hardness.
			this.hardness = strength;
			return this;
		}

		/** Opacity only matters to rendering and light, which the stand-in has not. */
		public class_2251 method_22488() {
			return this;
		}

		public class_2251 method_9634() {
			this.collidable = false;
			return this;
		}

		public class_2251 method_51371() {
			this.replaceable = true;
			return this;
		}

		public class_2251 method_26250() {
			this.air = true;
			return this;
		}

		public class_2251 method_51177() {
			this.liquid = true;
			return this;
		}
	}
}
