/*
 * Common entry point that fills the registries first and then attaches attributes, spawn placement
 * rules, natural spawns and creative-tab entries to the registered objects. Every later step calls
 * get() on registry suppliers, which is why initRegistries has to run first. All four mobs share
 * one placement predicate, SpawnUtils.isDesertSpawn. Only the dirt dragon and the graboid are
 * added to biome spawn lists; the shrieker and blaster get placement rules but no natural spawn
 * entry here.
 */
package mod.azure.aftershock;

import mod.azure.aftershock.entity.blaster.BlasterEntity;
import mod.azure.aftershock.entity.dirtdragon.DirtDragonEntity;
import mod.azure.aftershock.entity.graboid.GraboidEntity;
import mod.azure.aftershock.entity.shrieker.ShriekerEntity;
import mod.azure.aftershock.registry.BlockRegistry;
import mod.azure.aftershock.registry.EntityRegistry;
import mod.azure.aftershock.registry.ItemRegistry;
import mod.azure.aftershock.util.ModTags;
import mod.azure.aftershock.util.SpawnUtils;
import mod.azure.azurelib.common.animation.cache.AzIdentityRegistry;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_2902;
import net.minecraft.class_7706;
import net.minecraft.class_9169;

public final class FabricLibMod implements ModInitializer {

	@Override
	public void onInitialize() {
		// Must stay first: each later get() on a registry supplier expects its entry to be
		// registered already.
		CommonMod.initRegistries();
		// Registers the two animated items with AzureLib's identity cache, matching the item
		// renderers set up on the client.
		AzIdentityRegistry.register(
			BlockRegistry.SEISMOGRAPH_ITEM.get(),
			ItemRegistry.EIGHT_GAUGE.get()
		);

		// A mob type needs default attributes before it can exist in the world; these four calls
		// cover every mob registered here.
		FabricDefaultAttributeRegistry.register(EntityRegistry.DIRT_DRAGON.get(), DirtDragonEntity.createMobAttributes());

		FabricDefaultAttributeRegistry.register(EntityRegistry.GRABOID.get(), GraboidEntity.createMobAttributes());

		FabricDefaultAttributeRegistry.register(EntityRegistry.SHRIEKER.get(), ShriekerEntity.createMobAttributes());

		FabricDefaultAttributeRegistry.register(EntityRegistry.BLASTER.get(), BlasterEntity.createMobAttributes());

		// Each predicate ignores the entity type, spawn reason and random source, and accepts a
		// position only when SpawnUtils.isDesertSpawn does.
		class_1317.method_20637(EntityRegistry.DIRT_DRAGON.get(), class_9169.field_48745, class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) -> SpawnUtils.isDesertSpawn(world, pos));

		class_1317.method_20637(EntityRegistry.GRABOID.get(), class_9169.field_48745, class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) -> SpawnUtils.isDesertSpawn(world, pos));

		class_1317.method_20637(EntityRegistry.SHRIEKER.get(), class_9169.field_48745, class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) -> SpawnUtils.isDesertSpawn(world, pos));

		class_1317.method_20637(EntityRegistry.BLASTER.get(), class_9169.field_48745, class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) -> SpawnUtils.isDesertSpawn(world, pos));

		// Dirt dragons spawn with weight 20 in groups of 1 to 4 in biomes tagged
		// SPAWN_UNDERGROUND_MOBS.
		BiomeModifications.addSpawn(
			BiomeSelectors.tag(ModTags.SPAWN_UNDERGROUND_MOBS),
			class_1311.field_6302,
			EntityRegistry.DIRT_DRAGON.get(),
			20,
			1,
			4
		);

		// Weight 5 against the dirt dragon's 20 makes the graboid a quarter as likely to be
		// chosen, and it always spawns alone.
		BiomeModifications.addSpawn(
			BiomeSelectors.tag(ModTags.SPAWN_UNDERGROUND_MOBS),
			class_1311.field_6302,
			EntityRegistry.GRABOID.get(),
			5,
			1,
			1
		);

		// The four spawn eggs and the graboid egg block item share one tab; the entries below put
		// the seismograph, the ammo and gun, and the portable seismograph into three other tabs.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
			entries.method_45421(ItemRegistry.DIRT_DRAGON_SPAWN_EGG.get());
			entries.method_45421(ItemRegistry.GRABOID_SPAWN_EGG.get());
			entries.method_45421(ItemRegistry.SHRIEKER_SPAWN_EGG.get());
			entries.method_45421(ItemRegistry.BLASTER_SPAWN_EGG.get());
			entries.method_45421(BlockRegistry.GRABOID_EGG_ITEM.get());
		});

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
			entries.method_45421(BlockRegistry.SEISMOGRAPH_ITEM.get());
		});

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
			entries.method_45421(ItemRegistry.SHOTGUN_SHELL.get());
			entries.method_45421(ItemRegistry.EIGHT_GAUGE.get());
		});
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
			entries.method_45421(ItemRegistry.PORTABLE_SEISMOGRAPH_ITEM.get());
		});
	}
}
