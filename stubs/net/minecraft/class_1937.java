/*
 * Stand-in for Minecraft 1.21.1's World (net.minecraft.world.World): a flat desert (sand below
 * y 64, air above, nothing below y -64) under a sparse map of the blocks that were set, the block
 * entities of blocks that provide one, a list of entities, a seeded random and the time. Sounds,
 * world events, entity statuses, spawns and block changes are recorded as lines for the host to
 * print; breaking a block drops nothing (the stand-in has no loot).
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
	private static final int GROUND_TOP = 64;
	private static final int BOTTOM = -64;
	private final boolean isClient;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	protected final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
	protected final List<class_1297> entities = new ArrayList<>();
	protected final List<String> events = new ArrayList<>();
	private final class_5819 random;
	protected long time;

	protected class_1937(boolean isClient, long seed) {
		this.isClient = isClient;
		this.random = class_5819.method_43049(seed);
	}

	/** Host side: notes a happening for the host to print. */
	public void record(String line) {
		events.add(line);
	}

	protected static String describe(class_1297 entity) {
		return "#" + entity.method_5628() + " " + class_7923.field_41177.method_10221(entity.method_5864());
	}

	public boolean method_8608() {
		return isClient;
	}

	public class_5819 method_8409() {
		return random;
	}

	/** The stand-in's mobs read nothing from the difficulty, so every spot has the same plain one. */
	public class_1266 method_8404(class_2338 pos) {
		return new class_1266();
	}

	public long method_8510() {
		return time;
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		class_2680 set = blocks.get(pos);
		if (set != null)
			return set;
		int y = pos.method_10264();
		// Outside the range this gives plain air; the game gives void air beyond its height limit.
		return (y >= BOTTOM && y < GROUND_TOP ? class_2246.field_10102 : class_2246.field_10124).method_9564();
	}

	/** One above the highest non-air block of the column (every heightmap type reads so here). */
	public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
		int y = GROUND_TOP;
		for (Map.Entry<class_2338, class_2680> set : blocks.entrySet()) {
			class_2338 pos = set.getKey();
			if (pos.method_10263() == x && pos.method_10260() == z && pos.method_10264() >= y && !set.getValue().method_26215())
				y = pos.method_10264() + 1;
		}
		while (y > BOTTOM && method_8320(new class_2338(x, y - 1, z)).method_26215())
			y--;
		return y;
	}

	public boolean method_8501(class_2338 pos, class_2680 state) {
		class_2680 old = method_8320(pos);
		// No height limit check, where the game refuses a block set outside it.
		if (!place(pos, state))
			return false;
		record("block " + pos.method_23854() + ": " + old + " -> " + state);
		return true;
	}

	public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
		class_2680 state = method_8320(pos);
		if (state.method_26215())
			return false;
		// Triggers no break world event, unlike the game, which shows the break particles and
		// sound.
		place(pos, class_2246.field_10124.method_9564());
		record("broke " + state + " at " + pos.method_23854() + (breaker == null ? "" : " by " + describe(breaker)));
		return true;
	}

	private boolean place(class_2338 pos, class_2680 state) {
		if (method_8320(pos) == state)
			return false;
		blocks.put(pos, state);
		blockEntities.remove(pos);
		if (state.method_26204() instanceof class_2343 provider) {
			class_2586 blockEntity = provider.method_10123(pos, state);
			if (blockEntity != null) {
				blockEntity.method_31662(this);
				blockEntities.put(pos, blockEntity);
			}
		}
		return true;
	}

	public boolean method_8649(class_1297 entity) {
		// Adds duplicates too; the game refuses an entity whose UUID is already in the world.
		entities.add(entity);
		record("spawned " + describe(entity) + " at " + entity.method_19538());
		return true;
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities)
			if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().method_994(box) && predicate.test(type.cast(entity)))
				found.add(type.cast(entity));
		return found;
	}

	public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
		// The except player is ignored; the game leaves that player out.
		record(String.format(Locale.ROOT, "sound %s (%s) at %.1f %.1f %.1f volume %.2f pitch %.2f", sound, category.method_14840(), x, y, z, volume, pitch));
	}

	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
	}

	public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
		// Records the sound, where the game's server world plays nothing for this overload.
		method_43128(null, x, y, z, sound, category, volume, pitch);
	}

	public void method_20290(int eventId, class_2338 pos, int data) {
		record("world event " + eventId + " at " + pos.method_23854() + " data " + data);
	}

	public void method_8421(class_1297 entity, byte status) {
		record("status " + status + " of " + describe(entity));
	}
}
