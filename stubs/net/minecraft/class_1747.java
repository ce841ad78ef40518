/*
 * Stand-in for Minecraft 1.21.1's BlockItem (net.minecraft.item.BlockItem): the item of a block.
 * The stand-in places no items, so it keeps only the item part.
 */
package net.minecraft;

public class class_1747 extends class_1792 {

	public class_1747(class_2248 block, class_1792.class_1793 settings) {
		// The block argument is dropped; the game's block item keeps it.
		super(settings);
	}
}
