/*
 * Client entry point that links each registered mob type and the seismograph block entity to a
 * renderer factory, and the seismograph block item and the eight-gauge item to AzureLib item
 * renderers. Every registration happens once in onInitializeClient and calls get() on registry
 * suppliers, so the common registries must already be filled.
 */
package mod.azure.aftershock;

import mod.azure.aftershock.client.renderer.BlasterRenderer;
import mod.azure.aftershock.client.renderer.DirtDragonRenderer;
import mod.azure.aftershock.client.renderer.EightGaugeRenderer;
import mod.azure.aftershock.client.renderer.GraboidRenderer;
import mod.azure.aftershock.client.renderer.SeismographBlockItemRenderer;
import mod.azure.aftershock.client.renderer.SeismographBlockRenderer;
import mod.azure.aftershock.client.renderer.ShriekerRenderer;
import mod.azure.aftershock.registry.BlockRegistry;
import mod.azure.aftershock.registry.EntityRegistry;
import mod.azure.aftershock.registry.ItemRegistry;
import mod.azure.azurelib.common.render.item.AzItemRendererRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_5616;

public class FabricLibClientMod implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		EntityRendererRegistry.register(EntityRegistry.DIRT_DRAGON.get(), DirtDragonRenderer::new);

		EntityRendererRegistry.register(EntityRegistry.GRABOID.get(), GraboidRenderer::new);

		EntityRendererRegistry.register(EntityRegistry.SHRIEKER.get(), ShriekerRenderer::new);

		EntityRendererRegistry.register(EntityRegistry.BLASTER.get(), BlasterRenderer::new);

		// Block entity renderers take a factory given a context; the context is ignored and a new
		// SeismographBlockRenderer is built on each call.
		class_5616.method_32144(EntityRegistry.SEISMOGRAPH.get(), (rendererDispatcherIn) -> new SeismographBlockRenderer());
		// These item renderers pair with the AzIdentityRegistry entries that FabricLibMod makes
		// for the same two items.
		AzItemRendererRegistry.register(
			BlockRegistry.SEISMOGRAPH_ITEM.get(),
			SeismographBlockItemRenderer::new
		);
		AzItemRendererRegistry.register(ItemRegistry.EIGHT_GAUGE.get(), EightGaugeRenderer::new);
	}
}
