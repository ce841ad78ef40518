/*
 * Item renderer for the seismograph item, animated by SeismographBlockItemAnimator rather than by
 * the block's animator.
 */
package mod.azure.aftershock.client.renderer;

import mod.azure.aftershock.CommonMod;
import mod.azure.aftershock.client.animator.SeismographBlockItemAnimator;
import mod.azure.azurelib.common.render.item.AzItemRenderer;

/**
 * The seismograph's item form, drawn with the block's model and texture.
 */
public class SeismographBlockItemRenderer extends AzItemRenderer {
	public SeismographBlockItemRenderer() {
		// These two paths are the same as in SeismographBlockRenderer, so a change to the model
		// has to be made in both places.
		super(CommonMod.modResource("geo/block/seismograph.geo.json"),
				CommonMod.modResource("textures/block/seismograph.png"), SeismographBlockItemAnimator::new);
	}
}
