/*
 * Checks SimpleTacticalCoordinator's orders for dirt dragons in a squad: roles by squad size,
 * flankers switching to a secondary target, flank positions, per-tick position reservation, and
 * clearing a squad whose primary is gone. Each test instance gets its own world with a primary
 * player at 0, 64, 0, and squad() puts that player first in targetPriority. getOrder both reads
 * and updates the SquadBlackboard, so repeated calls on one squad see the earlier assignments.
 */
package mod.azure.aftershock;

import static mod.azure.aftershock.ai.group.TacticalRole.FLANKER;
import static mod.azure.aftershock.ai.group.TacticalRole.FRONTLINE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mod.azure.aftershock.ai.group.SimpleTacticalCoordinator;
import mod.azure.aftershock.ai.group.SquadBlackboard;
import mod.azure.aftershock.ai.group.TacticalOrder;
import mod.azure.aftershock.ai.group.TacticalRole;
import mod.azure.aftershock.entity.dirtdragon.DirtDragonEntity;
import mod.azure.aftershock.registry.EntityRegistry;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class SquadTacticsTest {
	private final SimpleTacticalCoordinator<DirtDragonEntity> coordinator = new SimpleTacticalCoordinator<>();
	private final class_3218 world = Host.world();
	private final class_1657 primary = Host.player(world, 0, 64, 0);

	@Test
	void rolesFollowTheFortyFortySplitAndTheSquadAlwaysHasAFrontline() {
		SquadBlackboard squad = squad(5);
		List<TacticalRole> roles = new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			// Each call uses a new mob, so the squad's roles keep growing; every order lasts 25
			// ticks.
			TacticalOrder order = coordinator.getOrder(mob(10), squad);
			assertEquals(25, order.durationTicks());
			roles.add(order.role());
		}
		assertEquals(List.of(FRONTLINE, FRONTLINE, FLANKER, FLANKER, FRONTLINE), roles);

		squad = squad(5);
		// A squad holding only a flanker has that flanker switched to frontline on the next order,
		// so a frontline is always present.
		UUID flanker = UUID.randomUUID();
		squad.roles.put(flanker, FLANKER);
		coordinator.getOrder(mob(10), squad);
		assertEquals(FRONTLINE, squad.roles.get(flanker));
	}

	@Test
	void aFlankerPeelsToALiveSecondaryWithinTwentyBlocks() {
		class_1657 secondary = Host.player(world, 10, 64, 0);
		SquadBlackboard squad = squad(2);
		squad.targetPriority.add(secondary);
		squad.roles.put(UUID.randomUUID(), FRONTLINE);
		DirtDragonEntity mob = mob(30);
		squad.roles.put(mob.method_5667(), FLANKER);
		// A flanker at x 30 is exactly 20 blocks from the secondary at x 10 and peels to it. At
		// 30.5 it is over 20 and falls back to the primary, as it also does once the secondary is
		// dead.
		assertSame(secondary, coordinator.getOrder(mob, squad).target());
		mob.method_5814(30.5, 64, 0);
		assertSame(primary, coordinator.getOrder(mob, squad).target());
		mob.method_5814(30, 64, 0);
		secondary.method_5768();
		assertSame(primary, coordinator.getOrder(mob, squad).target());
	}

	@Test
	void aFlankerTakesASpotFourBlocksToTheSideOfItsApproach() {
		SquadBlackboard squad = squad(3);
		squad.roles.put(UUID.randomUUID(), FRONTLINE);
		// Flankers coming from -7, -7 and from 6, 6 are sent to opposite sides of their line to
		// the primary at the origin.
		assertEquals(new class_2338(-3, 64, 3), flanker(squad, -7, -7).destination());
		assertEquals(new class_2338(3, 64, -3), flanker(squad, 6, 6).destination());
	}

	@Test
	void positionsAreReservedPerTickAndAClashMovesUpToTwoBlocks() {
		SquadBlackboard squad = squad(1);
		class_2338 spot = primary.method_24515();
		// The first frontline order takes the player's own block and reserves it for this tick.
		assertEquals(spot, frontline(squad).destination());
		boolean moved = false;
		for (int i = 0; i < 8; i++) {
			// Every further order in the same tick finds spot reserved, so it is shifted at most 2
			// blocks on x and z at the same height; at least one of eight must actually move.
			class_2338 clash = frontline(squad).destination();
			assertTrue(Math.abs(clash.method_10263() - spot.method_10263()) <= 2 && Math.abs(clash.method_10260() - spot.method_10260()) <= 2
					&& clash.method_10264() == spot.method_10264(), clash::toString);
			moved |= !clash.equals(spot);
		}
		assertTrue(moved);
		Host.tick(world, 1);
		// After one world tick the reservations are gone and spot is free again.
		assertEquals(spot, frontline(squad).destination());
	}

	@Test
	void aDeadOrMissingPrimaryClearsTheSquadAndGivesNoOrder() {
		SquadBlackboard squad = squad(2);
		squad.targetPriority.add(Host.player(world, 5, 64, 0));
		// roleTargets is filled so that its clearing can be seen.
		squad.roleTargets.put(FLANKER, squad.secondaryTarget());
		primary.method_5768();
		// With the primary dead the order is TacticalOrder.none() and both targetPriority and
		// roleTargets are emptied; the second call shows an empty squad also gets none.
		assertEquals(TacticalOrder.none(), coordinator.getOrder(mob(10), squad));
		assertTrue(squad.targetPriority.isEmpty() && squad.roleTargets.isEmpty());
		assertEquals(TacticalOrder.none(), coordinator.getOrder(mob(10), squad));
	}

	private SquadBlackboard squad(int size) {
		SquadBlackboard squad = new SquadBlackboard();
		squad.targetPriority.add(primary);
		squad.squadSize = size;
		return squad;
	}

	/**
	 * Made from the entity type and placed at x, 64, 0.
	 */
	private DirtDragonEntity mob(double x) {
		DirtDragonEntity mob = EntityRegistry.DIRT_DRAGON.get().method_5883(world);
		mob.method_5814(x, 64, 0);
		return mob;
	}

	/**
	 * Moves the mob from z 0 to z, registers it as a flanker and returns its order.
	 */
	private TacticalOrder flanker(SquadBlackboard squad, double x, double z) {
		DirtDragonEntity mob = mob(x);
		mob.method_5814(x, 64, z);
		squad.roles.put(mob.method_5667(), FLANKER);
		return coordinator.getOrder(mob, squad);
	}

	/**
	 * Each call adds a new frontline mob at x 10 to the squad's roles.
	 */
	private TacticalOrder frontline(SquadBlackboard squad) {
		DirtDragonEntity mob = mob(10);
		squad.roles.put(mob.method_5667(), FRONTLINE);
		return coordinator.getOrder(mob, squad);
	}
}
