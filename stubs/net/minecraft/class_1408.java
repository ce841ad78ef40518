/*
 * Stand-in for Minecraft 1.21.1's EntityNavigation (net.minecraft.entity.ai.pathing.EntityNavigation).
 * The mod's own actions steer its mobs and start no path, so stopping has no path to end.
 */
package net.minecraft;

public class class_1408 {

	public void method_6340() {
	}
}
