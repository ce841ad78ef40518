/*
 * Stand-in for Minecraft 1.21.1's BlockEntityProvider (net.minecraft.block.BlockEntityProvider):
 * a block whose placement in a world creates a block entity.
 */
package net.minecraft;

public interface class_2343 {
	class_2586 method_10123(class_2338 pos, class_2680 state);
}
