/*
 * Stand-in for Minecraft 1.21.1's PacketCodecs (net.minecraft.network.codec.PacketCodecs): the
 * packet codec the mod names.
 */
package net.minecraft;

public final class class_9135 {
	/**
	 * Encodes nothing here; the game's codec writes integers to network buffers.
	 */
	public static final class_9139<Object, Integer> field_49675 = new class_9139<>() {
	};

	private class_9135() {
	}
}
