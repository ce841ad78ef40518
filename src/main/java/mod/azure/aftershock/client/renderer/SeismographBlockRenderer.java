/*
 * Block entity renderer for SeismographBlockEntity, using the seismograph model and texture with
 * SeismographBlockAnimator.
 */
package mod.azure.aftershock.client.renderer;

import mod.azure.aftershock.CommonMod;
import mod.azure.aftershock.blocks.be.SeismographBlockEntity;
import mod.azure.aftershock.client.animator.SeismographBlockAnimator;
import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;

public class SeismographBlockRenderer extends AzBlockEntityRenderer<SeismographBlockEntity> {
	public SeismographBlockRenderer() {
		// Shares both paths with SeismographBlockItemRenderer, so edits to either path must be
		// made there too.
		super(CommonMod.modResource("geo/block/seismograph.geo.json"),
				CommonMod.modResource("textures/block/seismograph.png"), SeismographBlockAnimator::new);
	}
}
