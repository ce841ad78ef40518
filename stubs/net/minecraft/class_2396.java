/*
 * Stand-in for Minecraft 1.21.1's ParticleType (net.minecraft.particle.ParticleType): a kind of
 * particle, named by its registry id.
 */
package net.minecraft;

public class class_2396<T extends class_2394> {

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41180.method_10221(this));
	}
}
