/*
 * Stand-in for DataFixerUpper's Codec (com.mojang.serialization.Codec): turns a value into saved
 * data and back. The stand-in saves no components, so it is a plain marker type with the codec the
 * mod names.
 */
package com.mojang.serialization;

public interface Codec<A> {
	/**
	 * An empty marker here, while DataFixerUpper's Codec.INT encodes and decodes ints.
	 */
	Codec<Integer> INT = new Codec<>() {
	};
}
