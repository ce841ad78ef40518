/*
 * Item renderer for the eight gauge, drawn with the eightgauge model and texture under geo/item
 * and textures/item and animated by EightGaugeAnimator.
 */
package mod.azure.aftershock.client.renderer;

import mod.azure.aftershock.CommonMod;
import mod.azure.aftershock.client.animator.EightGaugeAnimator;
import mod.azure.azurelib.common.render.item.AzItemRenderer;

public class EightGaugeRenderer extends AzItemRenderer {
	public EightGaugeRenderer() {
		super(CommonMod.modResource("geo/item/eightgauge.geo.json"),
				CommonMod.modResource("textures/item/eightgauge.png"), EightGaugeAnimator::new);
	}
}
