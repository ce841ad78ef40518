/*
 * Stand-in for what Minecraft and Fabric Loader do for the mod: reads fabric.mod.json, creates and
 * calls its main and client entrypoints, creates a world, then runs vanilla-like commands read
 * line by line from standard input and prints what happens (the start named in the README).
 */
package net.fabricmc.loader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.item.AzItemRenderer;
import mod.azure.azurelib.common.render.item.AzItemRendererRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1317;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_4587;
import net.minecraft.class_5321;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_827;
import net.minecraft.class_897;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class Console {
	/** Full-bright light and the default overlay, as the game passes them. */
	private static final int LIGHT = 0xF000F0, OVERLAY = 0xA0000;
	private static String loadingModId;

	private final PrintStream out;
	private final class_3218 world;
	private final Map<class_1299<?>, class_897> renderers = new HashMap<>();
	private final Map<class_2591<?>, class_827> blockRenderers = new HashMap<>();

	public Console(PrintStream out) throws Exception {
		loadMods();
		this.out = out;
		this.world = new class_3218(0L);
	}

	public static String loadingModId() {
		return loadingModId;
	}

	/** Loads the mod on the classpath once: its main entrypoints, then its client ones. */
	public static synchronized void loadMods() throws Exception {
		if (loadingModId != null)
			return;
		JsonObject mod;
		// Only the first fabric.mod.json the class loader finds is read, so one mod loads, while
		// Fabric Loader loads every mod it finds.
		try (InputStream in = Console.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
			if (in == null)
				throw new IllegalStateException("No fabric.mod.json on the classpath");
			mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		loadingModId = mod.get("id").getAsString();
		// Client entrypoints always run after the main ones here; Fabric Loader runs them only in
		// a client environment.
		for (String side : new String[] { "main", "client" }) {
			JsonArray entries = mod.getAsJsonObject("entrypoints").getAsJsonArray(side);
			for (JsonElement entry : entries == null ? new JsonArray() : entries) {
				// Each entry must name a class with a no-argument constructor, and an entry's
				// adapter is ignored; Fabric's default adapter also accepts Class::field and
				// Class::method references.
				Object entrypoint = Class.forName(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString())
						.getDeclaredConstructor().newInstance();
				if (side.equals("main"))
					((ModInitializer) entrypoint).onInitialize();
				else
					((ClientModInitializer) entrypoint).onInitializeClient();
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(System.out);
		System.out.println("Loaded " + loadingModId + "; reading commands");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;)
			console.execute(line);
	}

	/** Runs one command line, then prints what the world recorded, briefly. */
	public void execute(String line) {
		String[] a = line.trim().split("\\s+");
		if (a[0].isEmpty())
			return;
		try {
			run(a);
		} catch (ArrayIndexOutOfBoundsException e) {
			out.println("error: too few arguments for " + a[0]);
		} catch (NumberFormatException e) {
			out.println("error: not a number in " + line.trim());
		} catch (IllegalArgumentException e) {
			out.println("error: " + e.getMessage());
		} catch (RuntimeException e) {
			out.println("error: " + e);
			e.printStackTrace();
		}
		// Happenings that are the same up to their first " at " are folded into the first of them.
		Map<String, String> first = new LinkedHashMap<>();
		Map<String, Integer> counts = new LinkedHashMap<>();
		for (String event : world.drainEvents()) {
			String key = event.split(" at ")[0];
			first.putIfAbsent(key, event);
			counts.merge(key, 1, Integer::sum);
		}
		first.forEach((key, event) -> out.println(counts.get(key) == 1 ? event : event + " (x" + counts.get(key) + ")"));
	}

	private void run(String[] a) {
		switch (a[0]) {
		case "setblock" -> world.method_8501(pos(a, 1), get(class_7923.field_41175, a[4]).method_9564());
		// Every position is counted and no volume limit applies, while vanilla's fill counts only
		// the blocks it changed and refuses large volumes.
		case "fill" -> {
			class_2338 from = pos(a, 1), to = pos(a, 4);
			class_2680 state = get(class_7923.field_41175, a[7]).method_9564();
			int count = 0;
			for (int x = Math.min(from.method_10263(), to.method_10263()); x <= Math.max(from.method_10263(), to.method_10263()); x++)
				for (int y = Math.min(from.method_10264(), to.method_10264()); y <= Math.max(from.method_10264(), to.method_10264()); y++)
					for (int z = Math.min(from.method_10260(), to.method_10260()); z <= Math.max(from.method_10260(), to.method_10260()); z++, count++)
						world.method_8501(new class_2338(x, y, z), state);
			world.drainEvents();
			out.println("filled " + count + " blocks with " + a[7]);
		}
		case "block" -> out.println(class_7923.field_41175.method_10221(world.method_8320(pos(a, 1)).method_26204()));
		case "summon" -> {
			class_1297 entity = get(class_7923.field_41177, a[1]).method_5883(world);
			entity.method_23327(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
			// Extra arguments are key=value pairs rather than the vanilla SNBT compound.
			if (a.length > 5) {
				class_2487 nbt = entity.method_5647(new class_2487());
				for (int i = 5; i < a.length; i++)
					put(nbt, a[i]);
				entity.method_5651(nbt);
			} else if (entity instanceof class_1308 mob) {
				mob.method_5943(world, world.method_8404(entity.method_24515()), class_3730.field_16462, null);
			}
			world.method_8649(entity);
		}
		case "player" -> {
			double x = Double.parseDouble(a[2]), y = Double.parseDouble(a[3]), z = Double.parseDouble(a[4]);
			if (find(a[1]) instanceof class_1657 player && player.method_5477().getString().equals(a[1])) {
				player.walkTo(x, y, z);
				out.println(a[1] + " walks to " + x + " " + y + " " + z);
			} else {
				class_1657 player = new class_1657(world, a[1]);
				player.method_23327(x, y, z);
				world.method_8649(player);
			}
		}
		case "tp" -> target(a[1]).method_23327(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
		case "drop" -> world.method_8649(new class_1542(world, Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]),
				new class_1799(get(class_7923.field_41178, a[1]), Integer.parseInt(a[2]))));
		case "kill" -> target(a[1]).method_5768();
		case "naturalspawn" -> naturalSpawn(a[1], pos(a, 2));
		case "tick" -> {
			for (int n = Integer.parseInt(a[1]); n > 0; n--)
				world.method_18765(() -> true);
			out.println("ticked " + a[1]);
		}
		case "list" -> {
			out.println(world.entities().size() + " entities");
			for (class_1297 entity : world.entities())
				out.println(describe(entity));
		}
		case "data" -> {
			class_1297 entity = target(a[1]);
			out.println(describe(entity) + " " + entity.method_5647(new class_2487()));
		}
		case "tab" -> {
			class_5321<class_1761> group = switch (a[1]) {
			case "spawn_eggs" -> class_7706.field_40205;
			case "functional" -> class_7706.field_40197;
			case "combat" -> class_7706.field_40202;
			case "tools" -> class_7706.field_41060;
			default -> throw new IllegalArgumentException("unknown tab " + a[1] + " (spawn_eggs, functional, combat, tools)");
			};
			for (class_1799 stack : ItemGroupEvents.entriesOf(group))
				out.println(class_7923.field_41178.method_10221(stack.method_7909()) + " x" + stack.method_7947());
		}
		case "render" -> render();
		default -> throw new IllegalArgumentException("unknown command " + a[0]);
		}
	}

	/** One client frame: every entity and block entity drawn by its renderer, with its controllers. */
	private void render() {
		class_4587 matrices = new class_4587();
		for (class_1297 entity : new ArrayList<>(world.entities())) {
			class_897 renderer = renderers.computeIfAbsent(entity.method_5864(), type -> {
				class_5617 factory = EntityRendererRegistry.get(type);
				return factory == null ? null : factory.create(new class_5617.class_5618());
			});
			if (renderer != null) {
				// Partial tick 0 and no vertex consumers are passed, while the game passes the
				// frame's partial tick and its buffers.
				renderer.method_3936(entity, entity.method_36454(), 0F, matrices, null, LIGHT);
				if (renderer instanceof AzEntityRenderer az)
					out.println(describe(entity) + controllers(az.animatorOf(entity)));
			} else if (entity instanceof class_1542 item && AzItemRendererRegistry.get(item.method_6983().method_7909()) instanceof AzItemRenderer az) {
				az.render(item.method_6983(), 0F);
				out.println(describe(entity) + controllers(az.animatorOf(item.method_6983())));
			}
		}
		for (class_2586 be : new ArrayList<>(world.blockEntities())) {
			class_827 renderer = blockRenderers.computeIfAbsent(be.method_11017(), type -> {
				class_5614 factory = class_5616.get(type);
				return factory == null ? null : factory.create(new class_5614.class_5615());
			});
			if (renderer != null) {
				renderer.method_3569(be, 0F, matrices, null, LIGHT, OVERLAY);
				if (renderer instanceof AzBlockEntityRenderer az)
					out.println(class_7923.field_41181.method_10221(be.method_11017()) + " at " + be.method_11016().method_23854() + controllers(az.animatorOf(be)));
			}
		}
	}

	private static String controllers(AzAnimator<?> animator) {
		StringBuilder line = new StringBuilder(":");
		for (AzAnimationController<?> controller : animator.getAnimationControllerContainer().getAll())
			line.append(' ').append(controller.name()).append('=').append(controller.currentAnimation() == null ? "none" : controller.currentAnimation());
		return line.toString();
	}

	/** A biome's spawn entry chosen by weight, and a group of it placed where its placement rule allows. */
	private void naturalSpawn(String biome, class_2338 pos) {
		List<BiomeModifications.SpawnEntry> entries = BiomeModifications.spawnEntries(class_5321.method_29179(class_7924.field_41236, class_2960.method_60654(biome)));
		if (entries.isEmpty()) {
			out.println("nothing spawns in " + biome);
			return;
		}
		class_5819 random = world.method_8409();
		int pick = random.method_43048(entries.stream().mapToInt(BiomeModifications.SpawnEntry::weight).sum());
		BiomeModifications.SpawnEntry entry = entries.get(0);
		for (BiomeModifications.SpawnEntry candidate : entries)
			if ((pick -= candidate.weight()) < 0) {
				entry = candidate;
				break;
			}
		int size = entry.minGroupSize() + random.method_43048(entry.maxGroupSize() - entry.minGroupSize() + 1), spawned = 0;
		// Every member is tried at the same position, while vanilla natural spawning scatters a
		// group around its start and also checks nearby players.
		for (int i = 0; i < size; i++)
			if (class_1317.method_20638(entry.type(), world, class_3730.field_16459, pos, random) && entry.type().method_47821(world, pos, class_3730.field_16459) != null)
				spawned++;
		out.println("chose " + class_7923.field_41177.method_10221(entry.type()) + ", group of " + size + ": " + spawned + " spawned"
				+ (spawned < size ? " (its placement rule refuses " + pos.method_23854() + ")" : ""));
	}

	/** An entity number from list, a player name, or an entity type id (first match). */
	private class_1297 target(String name) {
		class_1297 entity = find(name);
		if (entity == null)
			throw new IllegalArgumentException("no entity " + name);
		return entity;
	}

	private class_1297 find(String name) {
		for (class_1297 entity : world.entities())
			if (name.equals(String.valueOf(entity.method_5628())) || entity instanceof class_1657 && entity.method_5477().getString().equals(name)
					|| class_2960.method_60654(name).equals(class_7923.field_41177.method_10221(entity.method_5864())))
				return entity;
		return null;
	}

	private static String describe(class_1297 entity) {
		class_243 pos = entity.method_19538();
		return String.format(Locale.ROOT, "#%d %s %.2f %.2f %.2f", entity.method_5628(), class_7923.field_41177.method_10221(entity.method_5864()), pos.field_1352, pos.field_1351, pos.field_1350)
				+ (entity instanceof class_1309 living ? String.format(Locale.ROOT, " health %.1f", living.method_6032()) : "")
				+ (entity.method_16914() ? " \"" + entity.method_5797().getString() + "\"" : "");
	}

	private static <T> T get(class_2378<T> registry, String id) {
		T value = registry.method_10223(class_2960.method_60654(id));
		if (value == null)
			throw new IllegalArgumentException("unknown id " + id);
		return value;
	}

	private static class_2338 pos(String[] a, int from) {
		return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	/** key=value as NBT: a boolean, an int, a double or else a string. */
	private static void put(class_2487 nbt, String keyValue) {
		int eq = keyValue.indexOf('=');
		if (eq < 1)
			throw new IllegalArgumentException("expected key=value, got " + keyValue);
		String key = keyValue.substring(0, eq), value = keyValue.substring(eq + 1);
		if (value.equals("true") || value.equals("false"))
			nbt.method_10556(key, Boolean.parseBoolean(value));
		else if (value.matches("-?\\d{1,9}"))
			nbt.method_10569(key, Integer.parseInt(value));
		else if (value.matches("-?\\d*\\.?\\d+([eE]-?\\d+)?"))
			nbt.method_10549(key, Double.parseDouble(value));
		else
			nbt.method_10582(key, value);
	}
}
