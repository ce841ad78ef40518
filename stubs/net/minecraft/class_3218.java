/*
 * Stand-in for Minecraft 1.21.1's ServerWorld (net.minecraft.server.world.ServerWorld): the one
 * world the host runs. A tick advances the time, ticks every entity not removed and then drops the
 * removed ones. Particles are recorded like the other happenings.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.BooleanSupplier;

public class class_3218 extends class_1937 implements class_5425 {

	public class_3218(long seed) {
		super(false, seed);
	}

	/** Host side: the lines recorded since the last call. */
	public List<String> drainEvents() {
		List<String> lines = new ArrayList<>(events);
		events.clear();
		return lines;
	}

	/** Host side: the entities in the world. */
	public List<class_1297> entities() {
		return entities;
	}

	/** Host side: the block entities in the world. */
	public Collection<class_2586> blockEntities() {
		return blockEntities.values();
	}

	public class_1297 method_14190(UUID uuid) {
		for (class_1297 entity : entities)
			if (entity.method_5667().equals(uuid))
				return entity;
		return null;
	}

	public void method_18765(BooleanSupplier shouldKeepTicking) {
		// Ignores the supplier and ticks only entities, unlike the game's full world tick.
		time++;
		for (class_1297 entity : new ArrayList<>(entities))
			if (!entity.method_31481())
				entity.method_5773();
		entities.removeIf(entity -> {
			if (entity.method_31481())
				record("removed " + describe(entity));
			return entity.method_31481();
		});
	}

	/** Records the particles; returns the number of players they are sent to, as the game does. */
	public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		record(String.format(Locale.ROOT, "particle %s x%d at %.1f %.1f %.1f", particle, count, x, y, z));
		// Counts every player in the world, while the game counts only players near enough to be
		// sent the particles.
		return (int) entities.stream().filter(entity -> entity instanceof class_1657).count();
	}
}
