/*
 * Stand-in for Minecraft 1.21.1's PacketCodec (net.minecraft.network.codec.PacketCodec): reads and
 * writes a value on a network buffer. The stand-in has no network, so it is a plain marker type.
 */
package net.minecraft;

public interface class_9139<B, V> {
}
