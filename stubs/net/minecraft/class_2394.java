/*
 * Stand-in for Minecraft 1.21.1's ParticleEffect (net.minecraft.particle.ParticleEffect): a
 * particle to show, of one type.
 */
package net.minecraft;

public interface class_2394 {
	class_2396<?> method_10295();
}
