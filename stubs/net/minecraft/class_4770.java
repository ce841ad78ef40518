/*
 * Stand-in for Minecraft 1.21.1's AbstractFireBlock (net.minecraft.block.AbstractFireBlock): the
 * base of fire blocks.
 */
package net.minecraft;

public abstract class class_4770 extends class_2248 {

	protected class_4770(class_4970.class_2251 settings) {
		super(settings);
	}
}
