/*
 * Stand-in for Minecraft 1.21.1's ComponentType (net.minecraft.component.ComponentType): the kind
 * of a data component. The stand-in neither saves nor sends components, so the builder's codecs
 * are accepted and not kept.
 */
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {

	private class_9331() {
	}

	public static <T> class_9332<T> method_57873() {
		return new class_9332<>();
	}

	public static final class class_9332<T> {

		public class_9332<T> method_57881(Codec<T> codec) {
			return this;
		}

		public class_9332<T> method_57882(class_9139<?, T> packetCodec) {
			return this;
		}

		public class_9331<T> method_57880() {
			return new class_9331<>();
		}
	}
}
