/*
 * Checks what loading the mod leaves behind: registry entries under the mod id, item component
 * defaults, placement rules and biome spawn lists, creative tab contents, spawn egg growth, the
 * seismograph block entity, and client renderers with their animation states. Each test begins
 * with Host.world(), which loads the mods before any registry is read. The private helpers at the
 * bottom turn registry and tab contents into mod-id strings, so expected values can be written as
 * bare paths.
 */
package mod.azure.aftershock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import mod.azure.aftershock.blocks.be.SeismographBlockEntity;
import mod.azure.aftershock.client.renderer.BlasterRenderer;
import mod.azure.aftershock.client.renderer.DirtDragonRenderer;
import mod.azure.aftershock.client.renderer.EightGaugeRenderer;
import mod.azure.aftershock.client.renderer.GraboidRenderer;
import mod.azure.aftershock.client.renderer.SeismographBlockItemRenderer;
import mod.azure.aftershock.client.renderer.SeismographBlockRenderer;
import mod.azure.aftershock.client.renderer.ShriekerRenderer;
import mod.azure.aftershock.entity.graboid.GraboidEntity;
import mod.azure.aftershock.registry.BlockRegistry;
import mod.azure.aftershock.registry.EntityRegistry;
import mod.azure.aftershock.registry.ItemRegistry;
import mod.azure.aftershock.util.Growable;
import mod.azure.azurelib.common.render.item.AzItemRendererRegistry;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications.SpawnEntry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_4587;
import net.minecraft.class_5321;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_5617;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_897;

import org.junit.jupiter.api.Test;

class ModLoadTest {

	@Test
	void loadRegistersEverythingUnderTheModIdAndTheDefaultAttributes() {
		class_3218 world = Host.world();
		// Each check demands the exact set of ids in that registry's mod namespace, so any added,
		// renamed or dropped registration fails until these lists change with it.
		assertRegistered(class_7923.field_41175, "seismograph", "graboid_egg");
		assertRegistered(class_7923.field_41178, "seismograph", "graboid_egg", "dirt_dragon_spawn_egg", "graboid_spawn_egg", "shrieker_spawn_egg",
				"blaster_spawn_egg", "shotgun_shell", "eight_gauge", "portable_seismograph");
		assertRegistered(class_7923.field_41177, "dirt_dragon", "graboid", "shrieker", "blaster");
		assertRegistered(class_7923.field_41181, "seismograph");
		assertRegistered(class_7923.field_41172, "graboid_idle", "graboid_dying", "graboid_moving", "graboid_attacking", "dirt_dragon_idle",
				"dirt_dragon_attack", "shrieker_hurt", "shrieker_search");
		assertRegistered(class_7923.field_49658, "ammo_count");
		// A freshly made eight gauge stack must already carry the ammo count component, set to 0.
		assertEquals(0, new class_1799(ItemRegistry.EIGHT_GAUGE.get()).method_57824(CommonMod.AMMO_COUNT.get()));
		// A graboid spawned with class_3730.field_16462 must start at 40 health, which shows the
		// default attributes were applied.
		assertEquals(40F, Host.spawn(world, EntityRegistry.GRABOID.get(), 0, 64, 0, class_3730.field_16462).method_6032());
	}

	@Test
	void placementRulesWantSandOrRedSandAndOnlyTaggedBiomesGetSpawnEntries() {
		class_3218 world = Host.world();
		class_2338 spot = new class_2338(0, 64, 0);
		for (class_1299<?> type : mobs())
			for (class_2248 ground : List.of(class_2246.field_10102, class_2246.field_10534, class_2246.field_10340)) {
				// The ground block goes at spot.method_10074() and replaces the block from the
				// previous pass, so each placement check sees only the current ground.
				world.method_8501(spot.method_10074(), ground.method_9564());
				// The expected result is true for every ground except class_2246.field_10340, so
				// all four mob types are checked on all three blocks.
				assertEquals(ground != class_2246.field_10340,
						class_1317.method_20638(type, world, class_3730.field_16459, spot, world.method_8409()), type + " on " + ground);
			}
		// List equality makes both the entries and their order part of what is checked.
		assertEquals(List.of(new SpawnEntry(EntityRegistry.DIRT_DRAGON.get(), class_1311.field_6302, 20, 1, 4),
				new SpawnEntry(EntityRegistry.GRABOID.get(), class_1311.field_6302, 5, 1, 1)), spawns("desert"));
		assertEquals(List.of(), spawns("plains"));
	}

	@Test
	void creativeTabsListTheModItems() {
		Host.world();
		// Tabs are compared as ordered lists, so the order in which items are added to each group
		// matters.
		assertEquals(mod("dirt_dragon_spawn_egg", "graboid_spawn_egg", "shrieker_spawn_egg", "blaster_spawn_egg",
				"graboid_egg"), tab(class_7706.field_40205));
		assertEquals(mod("seismograph"), tab(class_7706.field_40197));
		assertEquals(mod("shotgun_shell", "eight_gauge"), tab(class_7706.field_40202));
		assertEquals(mod("portable_seismograph"), tab(class_7706.field_41060));
	}

	@Test
	void spawnEggMakesItsMobAtGrowth1200() {
		class_3218 world = Host.world();
		List<class_1792> eggs = List.of(ItemRegistry.DIRT_DRAGON_SPAWN_EGG.get(), ItemRegistry.GRABOID_SPAWN_EGG.get(),
				ItemRegistry.SHRIEKER_SPAWN_EGG.get(), ItemRegistry.BLASTER_SPAWN_EGG.get());
		for (int i = 0; i < 4; i++) {
			// Each egg must give the same entity type as the matching index in mobs(), so the egg
			// list and mobs() must keep the same order.
			class_1299<?> type = ((class_1826) eggs.get(i)).method_8015(new class_1799(eggs.get(i)));
			assertSame(mobs().get(i), type);
			// The mobs go to x 0, 4, 8 and 12, so no two spawns share a spot, and each spawned
			// with class_3730.field_16465 must start at growth 1200.
			assertEquals(1200F, ((Growable) type.method_47821(world, new class_2338(4 * i, 64, 0), class_3730.field_16465)).getGrowth());
		}
	}

	@Test
	void placingTheSeismographGivesItsBlockEntity() {
		class_3218 world = Host.world();
		class_2338 pos = new class_2338(2, 64, 2);
		world.method_8501(pos, class_7923.field_41175.method_10223(CommonMod.modResource("seismograph")).method_9564());
		// Takes the first block entity in the world, which relies on the new world from
		// Host.world() holding none before this block is set.
		class_2586 blockEntity = world.blockEntities().iterator().next();
		assertInstanceOf(SeismographBlockEntity.class, blockEntity);
		assertSame(EntityRegistry.SEISMOGRAPH.get(), blockEntity.method_11017());
		assertEquals(pos, blockEntity.method_11016());
	}

	@Test
	void clientRenderersRunTheAnimatorsAndTheirSoundKeyframes() {
		class_3218 world = Host.world();
		assertInstanceOf(DirtDragonRenderer.class, renderer(EntityRegistry.DIRT_DRAGON.get()));
		assertInstanceOf(ShriekerRenderer.class, renderer(EntityRegistry.SHRIEKER.get()));
		assertInstanceOf(BlasterRenderer.class, renderer(EntityRegistry.BLASTER.get()));
		assertInstanceOf(SeismographBlockRenderer.class, class_5616.get(EntityRegistry.SEISMOGRAPH.get()).create(new class_5614.class_5615()));
		assertInstanceOf(SeismographBlockItemRenderer.class, AzItemRendererRegistry.get(BlockRegistry.SEISMOGRAPH_ITEM.get()));
		assertInstanceOf(EightGaugeRenderer.class, AzItemRendererRegistry.get(ItemRegistry.EIGHT_GAUGE.get()));

		GraboidRenderer renderer = (GraboidRenderer) renderer(EntityRegistry.GRABOID.get());
		// The base_controller animation is read after each render: idle while still, walk after
		// moving, hurt after damage and death after method_5768.
		GraboidEntity graboid = Host.spawn(world, EntityRegistry.GRABOID.get(), 0, 64, 0, class_3730.field_16462);
		assertEquals("idle", frame(renderer, graboid));
		Host.tick(world, 1);
		// Shifts the graboid one block on x between two ticks; the next render is expected to pick
		// walk.
		graboid.method_5814(graboid.method_23317() + 1, graboid.method_23318(), graboid.method_23321());
		Host.tick(world, 1);
		// Drops the events from the ticks, so the drain below sees only what the render inside
		// frame produced, which must include the class_3417.field_23118 sound from a keyframe.
		world.drainEvents();
		assertEquals("walk", frame(renderer, graboid));
		assertTrue(world.drainEvents().stream().anyMatch(event -> event.startsWith("sound " + class_3417.field_23118 + " ")));
		graboid.method_5643(graboid.method_48923().method_48827(), 1F);
		assertEquals("hurt", frame(renderer, graboid));
		graboid.method_5768();
		assertEquals("death", frame(renderer, graboid));
	}

	/**
	 * Index i here pairs with egg i in spawnEggMakesItsMobAtGrowth1200.
	 */
	private static List<class_1299<?>> mobs() {
		return List.of(EntityRegistry.DIRT_DRAGON.get(), EntityRegistry.GRABOID.get(), EntityRegistry.SHRIEKER.get(), EntityRegistry.BLASTER.get());
	}

	/**
	 * Prefixes each path with the mod id and a colon, keeping the given order.
	 */
	private static List<String> mod(String... paths) {
		return Stream.of(paths).map(path -> CommonMod.MOD_ID + ":" + path).toList();
	}

	/**
	 * Collects the registry ids whose namespace is the mod id and compares them as a set, so order
	 * and repeats in paths are ignored, but any extra or missing id fails.
	 */
	private static void assertRegistered(class_2378<?> registry, String... paths) {
		assertEquals(Set.copyOf(mod(paths)), registry.method_10235().stream().filter(id -> id.method_12836().equals(CommonMod.MOD_ID))
				.map(class_2960::toString).collect(Collectors.toSet()));
	}

	/**
	 * Maps each stack the tab event collected to its item registry id string, in the order the
	 * stacks were added.
	 */
	private static List<String> tab(class_5321<class_1761> group) {
		return ItemGroupEvents.entriesOf(group).stream().map(stack -> class_7923.field_41178.method_10221(stack.method_7909()).toString()).toList();
	}

	/**
	 * Builds a class_5321 key in class_7924.field_41236 for the minecraft namespace and the given
	 * path, then returns the entries BiomeModifications recorded for it.
	 */
	private static List<SpawnEntry> spawns(String biome) {
		return BiomeModifications.spawnEntries(class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", biome)));
	}

	/**
	 * Creates the renderer from the registered factory with a new class_5617.class_5618 context.
	 */
	private static <E extends class_1297> class_897<E> renderer(class_1299<E> type) {
		return EntityRendererRegistry.get(type).create(new class_5617.class_5618());
	}

	/**
	 * Renders once so the animator updates, then returns the current animation of the controller
	 * named base_controller; orElseThrow fails the test if that controller is missing.
	 */
	private static String frame(GraboidRenderer renderer, GraboidEntity graboid) {
		renderer.method_3936(graboid, 0F, 0F, new class_4587(), null, 0xF000F0);
		return renderer.animatorOf(graboid).getAnimationControllerContainer().getAll().stream()
				.filter(controller -> controller.name().equals("base_controller")).findFirst().orElseThrow().currentAnimation();
	}
}
