/*
 * Client renderer for GraboidEntity, using the american_graboid model and texture. Each draw call
 * first lets the entity choose its animation and then passes all drawing to AzEntityRenderer.
 */
package mod.azure.aftershock.client.renderer;

import mod.azure.aftershock.CommonMod;
import mod.azure.aftershock.client.animator.GraboidAnimator;
import mod.azure.aftershock.entity.graboid.GraboidEntity;
import mod.azure.azurelib.common.render.entity.AzEntityRenderer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class GraboidRenderer extends AzEntityRenderer<GraboidEntity> {
	public GraboidRenderer(class_5617.class_5618 context) {
		// The animator comes from GraboidAnimator::new; the commands that
		// GraboidAnimationDispatcher sends go to that animator's base_controller.
		super(context, CommonMod.modResource("geo/entity/american_graboid.geo.json"),
				CommonMod.modResource("textures/entity/american_graboid.png"), GraboidAnimator::new);
	}

	@Override
	public void method_3936(GraboidEntity entity, float yaw, float tickDelta, class_4587 matrices,
			class_4597 vertexConsumers, int light) {
		// The entity picks its animation for this frame before its animator runs.
		entity.updateAnimations();
		super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
	}
}
