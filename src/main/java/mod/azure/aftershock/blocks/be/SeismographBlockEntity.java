/*
 * A block entity without fields. Its type is looked up from EntityRegistry.SEISMOGRAPH every time
 * one is constructed, so that entry has to be available by then.
 */
package mod.azure.aftershock.blocks.be;

import mod.azure.aftershock.registry.EntityRegistry;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * The seismograph's block entity; it holds no data, SeismographBlockAnimator animates it.
 */
public class SeismographBlockEntity extends class_2586 {
	public SeismographBlockEntity(class_2338 pos, class_2680 state) {
		super(EntityRegistry.SEISMOGRAPH.get(), pos, state);
	}
}
