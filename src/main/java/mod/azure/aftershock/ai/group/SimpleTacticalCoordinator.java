/*
 * Gives each squad member a TacticalOrder, made of a role, a target and a destination block, built
 * from shared SquadBlackboard state. getOrder clears the position reservations on the first call
 * in each new world tick, makes sure a FRONTLINE member exists, gives each mob UUID a role once
 * and keeps it, then maps that role to a target and a position. Because roles, role targets and
 * reservations are shared, the order in which members call within a tick decides who gets the
 * exact block and who gets a jittered one.
 */
package mod.azure.aftershock.ai.group;

import java.util.EnumMap;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2338;

/**
 * Default tactical coordinator:
 * - role assignment (FRONTLINE / FLANKER / RETREATING)
 * - lateral flanking targets
 * - per-tick position reservation
 */
public final class SimpleTacticalCoordinator<E extends class_1308> implements TacticalCoordinator<E> {

	/**
	 * A flanker peels to the secondary target only within 20 blocks; the squared value (400) is
	 * compared with method_1025.
	 */
	private static final double FLANKER_PEEL_RANGE = 20.0;
	private static final double FLANKER_PEEL_RANGE_SQ = FLANKER_PEEL_RANGE * FLANKER_PEEL_RANGE;
	private static final int FLANKER_LATERAL_OFFSET = 4;
	private static final double RATIO_FRONTLINE = 0.40;
	private static final double RATIO_FLANKER = 0.40;

	@Override
	public TacticalOrder getOrder(E mob, SquadBlackboard squad) {
		long currentTick = mob.method_37908().method_8510();
		class_1309 primary = squad.primaryTarget();
		// Without a live primary target, the target lists are cleared, but the roles and
		// reservations stay.
		if (primary == null || !primary.method_5805()) {
			squad.targetPriority.clear();
			squad.roleTargets.clear();
			return TacticalOrder.none();
		}

		// Reservations are keyed to the world tick from method_8510, so the first caller in a new
		// tick empties the set.
		if (squad.lastReservationTick != currentTick) {
			squad.reservedPositions.clear();
			squad.lastReservationTick = currentTick;
		}

		if (!squad.hasPrimaryTarget()) return TacticalOrder.none();

		ensureFrontline(mob, squad);
		// computeIfAbsent picks a role only for a UUID not yet in roles; after that the role
		// sticks.
		TacticalRole role = squad.roles.computeIfAbsent(mob.method_5667(), uuid -> pickRole(mob, squad));

		class_1309 assignedTarget = squad.roleTargets.getOrDefault(role, squad.primaryTarget());
		// A dead role target is dropped from roleTargets and the primary is used for this order.
		if (assignedTarget == null || !assignedTarget.method_5805()) {
			squad.roleTargets.remove(role);
			assignedTarget = squad.primaryTarget();
			if (assignedTarget == null || !assignedTarget.method_5805()) return TacticalOrder.none();
		}

		if (role == TacticalRole.FLANKER) {
			class_1309 secondary = squad.secondaryTarget();
			if (secondary != null && secondary.method_5805()) {
				double distSq = mob.method_19538().method_1025(secondary.method_19538());
				assignedTarget = distSq <= FLANKER_PEEL_RANGE_SQ ? secondary : squad.primaryTarget();
			} else {
				assignedTarget = squad.primaryTarget();
			}
		}

		class_2338 targetPos = assignedTarget.method_24515();
		class_2338 rolePos = switch (role) {
			case FRONTLINE -> targetPos;
			case FLANKER -> flankerOffset(mob, targetPos);
			// The RETREATING destination is the mob's own block shifted 4 back on X and Z,
			// whatever the target's position.
			case RETREATING -> mob.method_24515().method_10069(-FLANKER_LATERAL_OFFSET, 0, -FLANKER_LATERAL_OFFSET);
		};

		class_2338 destination = rolePos;
		// A block already reserved this tick is shifted by a random amount from -2 to 2 on X and
		// Z, which can include zero.
		if (!squad.reservedPositions.add(destination)) {
			destination = destination.method_10069(mob.method_59922().method_43048(5) - 2, 0, mob.method_59922().method_43048(5) - 2);
		}
		return new TacticalOrder(role, assignedTarget, destination, 25);
	}

	private class_2338 flankerOffset(E mob, class_2338 targetPos) {
		int dx = targetPos.method_10263() - mob.method_31477();
		int dz = targetPos.method_10260() - mob.method_31479();
		// The unit perpendicular is worked out in doubles and the 4-block offset rounded. dx=10,
		// dz=0 gives (0,1), which is +4 on Z; dx=3, dz=3 gives +-2.83, so (-3,+3). Only a mob on
		// the target's own block uses the fallback below.
		double len = Math.max(1, Math.sqrt(dx * dx + dz * dz));
		double perpX = -dz / len;
		double perpZ = dx / len;
		if (perpX == 0 && perpZ == 0) perpX = 1;
		return targetPos.method_10069((int) Math.round(perpX * FLANKER_LATERAL_OFFSET), 0, (int) Math.round(perpZ * FLANKER_LATERAL_OFFSET));
	}

	private TacticalRole pickRole(E mob, SquadBlackboard squad) {
		int total = squad.squadSize;
		EnumMap<TacticalRole, Integer> counts = new EnumMap<>(TacticalRole.class);
		for (TacticalRole role : squad.roles.values()) counts.merge(role, 1, Integer::sum);

		int currentFrontline = counts.getOrDefault(TacticalRole.FRONTLINE, 0);
		int currentFlanker = counts.getOrDefault(TacticalRole.FLANKER, 0);

		// Squad size 5 wants round(2.0) = 2 of each, so members get FRONTLINE, FRONTLINE, FLANKER,
		// FLANKER, then FRONTLINE; Math.max keeps at least one of each even for size 1.
		int wantFrontline = Math.max(1, (int) Math.round(total * RATIO_FRONTLINE));
		int wantFlanker = Math.max(1, (int) Math.round(total * RATIO_FLANKER));

		if (currentFrontline < wantFrontline) return TacticalRole.FRONTLINE;
		if (currentFlanker < wantFlanker) return TacticalRole.FLANKER;
		return TacticalRole.FRONTLINE;
	}

	private void ensureFrontline(E mob, SquadBlackboard squad) {
		// If a frontline is missing, this mob is promoted when it already has a role; otherwise
		// the first key in the roles iteration is, and with an empty map this mob is preset so
		// computeIfAbsent skips pickRole.
		if (squad.roles.containsValue(TacticalRole.FRONTLINE)) return;
		UUID mobId = mob.method_5667();
		if (squad.roles.containsKey(mobId)) {
			squad.roles.put(mobId, TacticalRole.FRONTLINE);
			return;
		}
		Optional<UUID> firstAssigned = squad.roles.keySet().stream().findFirst();
		if (firstAssigned.isPresent()) squad.roles.put(firstAssigned.get(), TacticalRole.FRONTLINE);
		else squad.roles.put(mobId, TacticalRole.FRONTLINE);
	}
}
