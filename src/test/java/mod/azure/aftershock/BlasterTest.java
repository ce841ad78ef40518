/*
 * Drives blasters in Host's world, advancing time with Host.tick and checking position, health,
 * events and brain state. The brain is read from the private brainRuntime field by reflection, so
 * tests can inspect blackboard keys such as "target", "destination" and "blaster_in_flight", and
 * set cooldowns to rule out a choice. The last test instead evaluates BlasterTree directly on its
 * own Blackboard and Cooldowns.
 */
package mod.azure.aftershock;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.ai.core.MobBrainRuntime;
import mod.azure.aftershock.entity.blaster.BlasterEntity;
import mod.azure.aftershock.entity.blaster.BlasterTree;
import mod.azure.aftershock.registry.BlockRegistry;
import mod.azure.aftershock.registry.EntityRegistry;
import mod.azure.azurelib.common.animation.command.AzCommand;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class BlasterTest {
    static BlasterEntity blaster(class_3218 w, int x, int y, int z) {
        return Host.spawn(w, EntityRegistry.BLASTER.get(), x, y, z, class_3730.field_16462);
    }

    /**
     * The field is looked up by its declared name, so renaming brainRuntime makes every caller
     * fail with NoSuchFieldException.
     */
    static MobBrainRuntime<?> brain(BlasterEntity b) throws ReflectiveOperationException {
        var field = BlasterEntity.class.getDeclaredField("brainRuntime");
        field.setAccessible(true);
        return (MobBrainRuntime<?>) field.get(b);
    }

    /**
     * A missing flag reads as null, which Boolean.TRUE.equals turns into false.
     */
    static boolean flying(BlasterEntity b) throws ReflectiveOperationException {
        return Boolean.TRUE.equals(brain(b).getBlackboard().get("blaster_in_flight", Boolean.class));
    }

    /**
     * For picks that can vary between calls: pick runs at most 3000 times, and if every answer
     * equals same, same is returned and the caller's assertion fails.
     */
    static String firstOther(Supplier<String> pick, String same) {
        String next;
        int evaluations = 0;
        do
            next = pick.get();
        while (next.equals(same) && ++evaluations < 3000);
        return next;
    }

    @Test
    void staysPutPlayingWakeUntilGrowthPassesHundred() {
        var w = Host.world();
        // Growth set to 90 rises by one a tick, so after ten ticks it is 100 and the mob is still
        // at x 0.5 playing "wake". Ten ticks later it has moved past x 1.5 toward the player at
        // 4.5.
        var b = Host.spawn(w, EntityRegistry.BLASTER.get(), 0, 64, 0, class_3730.field_16459);
        Host.player(w, 4.5, 64, 0.5);
        b.setGrowth(90);
        Host.tick(w, 10);
        assertEquals(100, b.getGrowth());
        assertEquals(0.5, b.method_23317(), 1e-9);
        assertEquals("wake", AzCommand.commanded(b, "base_controller"));
        Host.tick(w, 10);
        assertTrue(b.method_23317() > 1.5);
    }

    @Test
    void targetsTheNearestHeatEntityInRangeAndKeepsOneItSees() throws Exception {
        var w = Host.world();
        var b = blaster(w, 0, 64, 0);
        Blackboard board = brain(b).getBlackboard();
        Host.spawn(w, class_1299.field_6046, 2, 64, 0, class_3730.field_16462);
        Host.spawn(w, class_1299.field_6093, -66, 64, 0, class_3730.field_16462);
        Host.tick(w, 1);
        assertNull(board.get("target", class_1309.class));
        var cow = Host.spawn(w, class_1299.field_6085, 20, 64, 0, class_3730.field_16462);
        Host.tick(w, 10);
        assertSame(cow, board.get("target", class_1309.class));
        // The player, about 15.5 away, is nearer than the cow at 20, yet the cow stays the target
        // while it is in sight.
        var player = Host.player(w, 0.5, 64, 15.5);
        Host.tick(w, 10);
        assertSame(cow, board.get("target", class_1309.class));
        // A four-high column at x 10 stands between the blaster and the cow; once it blocks the
        // cow, the player takes over.
        for (int y = 64; y < 68; y++)
            w.method_8501(new class_2338(10, y, 0), class_2246.field_10340.method_9564());
        Host.tick(w, 10);
        assertSame(player, board.get("target", class_1309.class));
    }

    @Test
    void idlesThenWalksToTheDestinationIdleWrites() throws Exception {
        var w = Host.world();
        var b = blaster(w, 0, 64, 0);
        Blackboard board = brain(b).getBlackboard();
        // The long takeoff cooldown keeps the blaster grounded, so 30 idle ticks leave x at 0.5.
        brain(b).getCooldowns().set("blaster_takeoff_cooldown", 1000);
        Host.tick(w, 30);
        assertEquals(0.5, b.method_23317(), 1e-9);
        class_2338 spot = null;
        // Idling has at most 60 ticks to write a destination within 8 blocks on x and z. The walk
        // then has 200 ticks to clear the key and must end within 1.5 of the block's centre.
        for (int i = 0; i < 60 && (spot = board.get("destination", class_2338.class)) == null; i++)
            Host.tick(w, 1);
        assertTrue(Math.abs(spot.method_10263()) <= 8 && Math.abs(spot.method_10260()) <= 8);
        for (int i = 0; i < 200 && board.get("destination", class_2338.class) != null; i++)
            Host.tick(w, 1);
        assertEquals(0, Math.hypot(spot.method_10263() + 0.5 - b.method_23317(), spot.method_10260() + 0.5 - b.method_23321()), 1.5);
    }

    @Test
    void eatsDroppedCookedFoodAndLaysAnEggAfterTenMeals() {
        var w = Host.world();
        var b = blaster(w, 0, 64, 0);
        var food = new class_1542(w, 3.5, 64, 0.5, new class_1799(class_1802.field_8176, 5));
        w.method_8649(food);
        // With nine meals already eaten, the one item taken from the five is the tenth. After that
        // the count is back to 0 and a graboid egg block stands at the blaster.
        b.setCookedFoodEaten(9);
        Host.tick(w, 160);
        assertEquals(4, food.method_6983().method_7947());
        assertEquals(0, b.getCookedFoodEaten());
        assertSame(BlockRegistry.GRABOID_EGG.get(), w.method_8320(b.method_24515()).method_26204());
    }

    @Test
    void bitesAHeatBlockTwoToFiveTimesUntilItBreaks() {
        var w = Host.world();
        blaster(w, 0, 64, 0);
        var torch = new class_2338(5, 64, 0);
        w.method_8501(torch, class_2246.field_10336.method_9564());
        // Clears earlier events so that only the bites during the 300 ticks are counted, as lines
        // starting with "world event 2001".
        w.drainEvents();
        Host.tick(w, 300);
        assertTrue(w.method_8320(torch).method_26215());
        long bites = w.drainEvents().stream().filter(e -> e.startsWith("world event 2001")).count();
        assertTrue(bites >= 2 && bites <= 5, "bites " + bites);
    }

    @Test
    void bitesAGroundTargetOnItsCooldownAndTakesOffForAFarOne() throws Exception {
        var w = Host.world();
        blaster(w, 0, 64, 0);
        var player = Host.player(w, 3.5, 64, 0.5);
        List<Integer> bites = new ArrayList<>();
        // Records each tick on which the player's health fell. The first bite must come after tick
        // 200 and the second at least 30 ticks later.
        for (int t = 1; t <= 300; t++) {
            float health = player.method_6032();
            Host.tick(w, 1);
            if (player.method_6032() < health)
                bites.add(t);
        }
        assertTrue(bites.size() >= 2 && bites.get(0) > 200 && bites.get(1) - bites.get(0) >= 30, "bites " + bites);

        var far = Host.world();
        var flier = blaster(far, 0, 64, 0);
        Host.player(far, 20.5, 64, 0.5);
        Host.tick(far, 60);
        assertTrue(flying(flier) && flier.method_23318() > 66);
    }

    @Test
    void fliesToSwoopsAtRepositionsAboveWandersAndLands() throws Exception {
        var w = Host.world();
        var b = blaster(w, 0, 80, 0);
        brain(b).getBlackboard().set("blaster_in_flight", true);
        var player = Host.player(w, 30.5, 64, 0.5);
        List<Integer> hits = new ArrayList<>();
        List<class_243> path = new ArrayList<>();
        for (int t = 1; t <= 300; t++) {
            float health = player.method_6032();
            Host.tick(w, 1);
            path.add(b.method_19538());
            if (player.method_6032() < health)
                hits.add(t);
        }
        // path.get(39) is the position after tick 40, which must be past x 12 and above y 70. Hits
        // must be at least 70 ticks apart, and the position 71 ticks after the first hit must be
        // near a point seven above the player.
        assertTrue(path.get(39).field_1352 > 12 && path.get(39).field_1351 > 70);
        assertTrue(hits.size() >= 2 && hits.get(1) - hits.get(0) >= 70, "hits " + hits);
        assertTrue(path.get(hits.get(0) + 70).method_1025(new class_243(30.5, 71, 0.5)) < 2);
        // With the player gone and landing held off, 150 ticks of wandering must keep the blaster
        // flying between y 66 and 76, away from the player's old spot; it then has up to 3000
        // ticks to land.
        player.method_31472();
        brain(b).getCooldowns().set("blaster_land_cooldown", 200);
        Host.tick(w, 150);
        var wandered = b.method_19538();
        assertTrue(flying(b) && wandered.field_1351 > 66 && wandered.field_1351 < 76 && Math.hypot(wandered.field_1352 - 30.5, wandered.field_1350 - 0.5) > 2);
        for (int i = 0; i < 3000 && flying(b); i++)
            Host.tick(w, 1);
        Host.tick(w, 100);
        assertTrue(b.method_24828());
    }

    @Test
    void savedDataKeepsGrowthMealsAndFlightButNoTakeoff() throws Exception {
        var w = Host.world();
        var b = blaster(w, 0, 80, 0);
        b.setGrowth(5000);
        b.setCookedFoodEaten(4);
        brain(b).getBlackboard().set("blaster_in_flight", true);
        // copy is filled from b's saved compound. Growth of 5020 after 20 ticks shows that both
        // the saved 5000 and the per-tick growth carried over.
        var copy = EntityRegistry.BLASTER.get().method_5883(w);
        copy.method_5651(b.method_5647(new class_2487()));
        b.method_31472();
        w.method_8649(copy);
        Host.tick(w, 20);
        assertEquals(5020, copy.getGrowth());
        assertEquals(4, copy.getCookedFoodEaten());
        assertTrue(flying(copy) && copy.method_23318() > 78);

        var ground = blaster(w, 0, 64, 0);
        var player = Host.player(w, 20.5, 64, 0.5);
        Host.tick(w, 10);
        // The takeoff has begun before saving. The loaded mob, with a new takeoff held off, stays
        // at exactly y 64, so the taking-off flag is not restored.
        assertEquals(true, brain(ground).getBlackboard().get("blaster_taking_off", Boolean.class));
        var loaded = EntityRegistry.BLASTER.get().method_5883(w);
        loaded.method_5651(ground.method_5647(new class_2487()));
        ground.method_31472();
        player.method_31472();
        w.method_8649(loaded);
        brain(loaded).getCooldowns().set("blaster_takeoff_cooldown", 1000);
        Host.tick(w, 60);
        assertFalse(flying(loaded));
        assertEquals(64, loaded.method_23318(), 1e-9);
    }

    @Test
    void treePicksInOrderAndSwoopsOnlyFromAboveWhenReady() {
        var w = Host.world();
        var b = blaster(w, 0, 64, 0);
        Host.tick(w, 2);
        var tree = BlasterTree.create();
        var board = new Blackboard();
        // Nothing ticks this Cooldowns, so every value set below stays until the test changes it.
        var cooldowns = new Cooldowns();
        Supplier<String> pick = () -> tree.evaluate(b, board, cooldowns).action().getClass().getSimpleName();
        // Each step adds one condition and expects the choice that outranks the previous one,
        // ending with a pending takeoff beating even egg laying.
        assertEquals("TakeOffAction", firstOther(pick, "IdleAction"));
        cooldowns.set("blaster_takeoff_cooldown", 1000);
        assertEquals("IdleAction", pick.get());
        board.set("destination", new class_2338(5, 64, 0));
        assertEquals("MoveToDestinationAction", pick.get());
        var player = Host.player(w, 20.5, 64, 0.5);
        board.set("target", player);
        assertEquals("MoveToTargetAction", pick.get());
        cooldowns.set("blaster_takeoff_cooldown", 0);
        assertEquals("TakeOffAction", pick.get());
        // A player about a block away is in reach, so the bite beats the takeoff that was just
        // chosen.
        player.method_23327(0.5, 64, 1.5);
        assertEquals("TimedAttackAction", pick.get());
        cooldowns.set("blaster_melee_cooldown", 30);
        assertEquals("MoveToTargetAction", pick.get());
        w.method_8501(new class_2338(3, 64, 0), class_2246.field_10336.method_9564());
        assertEquals("BreakHeatBlockAction", pick.get());
        w.method_8649(new class_1542(w, 2.5, 64, 0.5, new class_1799(class_1802.field_8512, 1)));
        assertEquals("EatCookedFoodAction", pick.get());
        b.setCookedFoodEaten(10);
        assertEquals("LayBlasterEggAction", pick.get());
        board.set("blaster_taking_off", true);
        assertEquals("TakeOffAction", pick.get());

        // A second blaster at y 80 has a heat block beside it and the player below. Without the
        // flight flag it chases; with the flag, a drop of exactly 3.0 repositions and a drop of
        // 3.1 swoops.
        var air = blaster(w, 0, 80, 30);
        var flight = new Blackboard();
        var clock = new Cooldowns();
        Supplier<String> fly = () -> tree.evaluate(air, flight, clock).action().getClass().getSimpleName();
        w.method_8501(new class_2338(1, 80, 31), class_2246.field_10336.method_9564());
        flight.set("target", player);
        player.method_23327(0.5, 77, 35.5);
        assertEquals("MoveToTargetAction", fly.get());
        flight.set("blaster_in_flight", true);
        assertEquals("AerialRepositionAction", fly.get());
        player.method_23327(0.5, 76.9, 35.5);
        assertEquals("AerialSwoopAction", fly.get());
        // At 19.5 blocks horizontally it flies toward the target; at 10.5 it swoops, until
        // swoop_cooldown is set.
        player.method_23327(0.5, 64, 49.5);
        assertEquals("FlyToTargetAction", fly.get());
        player.method_23327(0.5, 64, 40.5);
        assertEquals("AerialSwoopAction", fly.get());
        clock.set("swoop_cooldown", 80);
        assertEquals("FlyToTargetAction", fly.get());
        // With no target it lands: the first answer other than wandering is idle, the flight flag
        // is false, and the takeoff cooldown has started.
        flight.set("target", null);
        assertEquals("IdleAction", firstOther(fly, "AerialWanderAction"));
        assertEquals(false, flight.get("blaster_in_flight", Boolean.class));
        assertFalse(clock.ready("blaster_takeoff_cooldown"));
    }
}
