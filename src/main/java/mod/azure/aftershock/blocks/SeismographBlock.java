/*
 * A block that provides a block entity: each call to method_10123 creates a new
 * SeismographBlockEntity for the given position and state, which SeismographBlockRenderer draws.
 */
package mod.azure.aftershock.blocks;

import mod.azure.aftershock.blocks.be.SeismographBlockEntity;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

/**
 * The seismograph: a block whose block entity the client draws with its animated model.
 */
public class SeismographBlock extends class_2248 implements class_2343 {
	/**
	 * The settings pass straight to the superclass; the block keeps no fields of its own.
	 */
	public SeismographBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new SeismographBlockEntity(pos, state);
	}
}
