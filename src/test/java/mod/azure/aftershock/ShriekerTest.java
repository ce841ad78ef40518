/*
 * Exercises the shrieker life cycle in a world from Host: birth from a graboid, hunting and
 * biting, eating cooked food and producing a new shrieker, growing through stasis into a blaster,
 * save and load, death removal and sounds, plus the priority order of its behaviour tree. Time
 * moves only through Host.tick, so the tick counts in the assertions mark exact thresholds. The
 * helpers spawn a shrieker at y 64 and collect every shrieker in the world.
 */
package mod.azure.aftershock;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import mod.azure.aftershock.ai.core.Blackboard;
import mod.azure.aftershock.ai.core.Cooldowns;
import mod.azure.aftershock.entity.blaster.BlasterEntity;
import mod.azure.aftershock.entity.shrieker.ShriekerEntity;
import mod.azure.aftershock.entity.shrieker.ShriekerTree;
import mod.azure.aftershock.registry.EntityRegistry;
import mod.azure.azurelib.common.animation.command.AzCommand;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ShriekerTest {
    static ShriekerEntity shrieker(class_3218 w, int x, int z) {
        return Host.spawn(w, EntityRegistry.SHRIEKER.get(), x, 64, z, class_3730.field_16462);
    }

    static List<ShriekerEntity> shriekers(class_3218 w) {
        return w.entities().stream().filter(e -> e instanceof ShriekerEntity).map(e -> (ShriekerEntity) e).toList();
    }

    @Test
    void graboidSplitsIntoThreeNewbornsThatStayPutUntilGrowthPassesHundred() {
        var w = Host.world();
        var graboid = Host.spawn(w, EntityRegistry.GRABOID.get(), 0, 64, 0, class_3730.field_16462);
        // Growth is set to 341999 so that the single tick below has the graboid split; the player
        // is added nearby first.
        graboid.setGrowth(341999);
        Host.player(w, 5.5, 64, 0.5);
        Host.tick(w, 1);
        var born = shriekers(w);
        assertEquals(3, born.size());
        for (var s : born)
            assertTrue(s.isNewBorn() && s.getGrowth() == 0 && s.method_6026().stream().anyMatch(e -> e.method_5579() == class_1294.field_5909));
        var s = born.get(0);
        var start = s.method_19538();
        // Once 100 ticks have passed the newborn still holds its start position and plays birth;
        // one tick more, with growth past 100, clears the newborn flag, and within 10 further
        // ticks it must have moved.
        Host.tick(w, 100);
        assertEquals(start, s.method_19538());
        assertTrue(s.isNewBorn());
        assertEquals("birth", AzCommand.commanded(s, "base_controller"));
        Host.tick(w, 1);
        assertFalse(s.isNewBorn());
        Host.tick(w, 10);
        assertNotEquals(start, s.method_19538());
    }

    @Test
    void huntsAHeatTargetAndBitesOnItsCooldown() {
        var w = Host.world();
        var s = shrieker(w, 0, 0);
        var player = Host.player(w, 4.5, 64, 0.5);
        List<Integer> bites = new ArrayList<>();
        // Records every tick on which the player lost health.
        for (int t = 1; t <= 100; t++) {
            float health = player.method_6032();
            Host.tick(w, 1);
            if (player.method_6032() < health)
                bites.add(t);
        }
        // Needs at least two bites, with the first two at least 30 ticks apart.
        assertTrue(bites.size() >= 2 && bites.get(1) - bites.get(0) >= 30, "bites " + bites);
        assertEquals("bite", AzCommand.commanded(s, "base_controller"));
    }

    @Test
    void eatsCookedFoodAndPukesANewShriekerAfterTenMeals() {
        var w = Host.world();
        var s = shrieker(w, 0, 0);
        var food = new class_1542(w, 3.5, 64, 0.5, new class_1799(class_1802.field_8544, 3));
        w.method_8649(food);
        // Starting at 9 meals, a single eaten item reaches ten. So within 125 ticks exactly one of
        // the three items is eaten, one new shrieker appears and the meal count resets to 0.
        s.setCookedFoodEaten(9);
        Host.tick(w, 125);
        assertEquals(2, food.method_6983().method_7947());
        assertEquals(2, shriekers(w).size());
        assertEquals(0, s.getCookedFoodEaten());
    }

    @Test
    void growsIntoStasisThenIntoAWakingBlasterKeepingNameAndEffects() {
        var w = Host.world();
        var s = shrieker(w, 0, 0);
        // A spawned shrieker starts at 1200 and gains 1 per tick.
        assertEquals(1200, s.getGrowth());
        Host.tick(w, 1);
        assertEquals(1201, s.getGrowth());
        // Two ticks from 65999 take growth past the 66000 stasis threshold that the tree test
        // checks. From then on it holds its position, even with a player 3.5 blocks away.
        s.setGrowth(65999);
        Host.tick(w, 2);
        Host.player(w, 3.5, 64, 0.5);
        var held = s.method_19538();
        Host.tick(w, 100);
        assertEquals(held, s.method_19538());
        assertEquals("statis_idle", AzCommand.commanded(s, "base_controller"));
        // The name and effect are set before growth is put at 71999, so the swap to a blaster on
        // the next tick can be checked for carrying them over.
        s.method_5665(class_2561.method_30163("Rex"));
        s.method_6092(new class_1293(class_1294.field_5909, 5000, 0, false, false));
        s.setGrowth(71999);
        Host.tick(w, 1);
        assertTrue(s.method_31481());
        var blaster = (BlasterEntity) w.entities().stream().filter(e -> e instanceof BlasterEntity).findFirst().orElseThrow();
        assertEquals(0, blaster.getGrowth());
        assertEquals("Rex", blaster.method_5797().getString());
        // For 50 ticks the blaster plays wake and stays where the shrieker was held; within the
        // next 60 ticks it must move more than one block in +x.
        Host.tick(w, 50);
        assertFalse(blaster.method_6026().isEmpty());
        assertEquals("wake", AzCommand.commanded(blaster, "base_controller"));
        assertEquals(held, blaster.method_19538());
        Host.tick(w, 60);
        assertTrue(blaster.method_23317() > held.field_1352 + 1);
    }

    @Test
    void savedDataKeepsGrowthMealsAndNewborn() {
        var w = Host.world();
        var s = shrieker(w, 0, 0);
        s.setGrowth(50);
        s.setCookedFoodEaten(7);
        s.setNewBornStatus(true);
        var copy = EntityRegistry.SHRIEKER.get().method_5883(w);
        // A blank shrieker made from the entity type loads the original's saved compound, so
        // growth, meals and the newborn flag must all survive the round trip.
        copy.method_5651(s.method_5647(new class_2487()));
        assertEquals(50, copy.getGrowth());
        assertEquals(7, copy.getCookedFoodEaten());
        assertTrue(copy.isNewBorn());
    }

    @Test
    void isRemovedFortyTicksAfterDeathAndSoundsFromTheRegistry() {
        var w = Host.world();
        var s = shrieker(w, 0, 0);
        Host.tick(w, 600);
        // This drain also empties the event buffer, so the next drain sees only events after the
        // damage.
        assertTrue(w.drainEvents().stream().anyMatch(e -> e.startsWith("sound aftershock:shrieker_search")));
        s.method_5643(s.method_48923().method_48813(), 1);
        assertTrue(w.drainEvents().stream().anyMatch(e -> e.startsWith("sound aftershock:shrieker_hurt")));
        s.method_5768();
        // Still present after 39 ticks and gone on the 40th, which fixes removal at exactly 40
        // ticks after death.
        Host.tick(w, 39);
        assertTrue(w.entities().contains(s));
        Host.tick(w, 1);
        assertFalse(w.entities().contains(s));
    }

    @Test
    void treePicksStasisFirstFromItsThresholdThenPukeFoodBiteChaseWalkIdle() {
        var w = Host.world();
        var s = shrieker(w, 0, 0);
        var tree = ShriekerTree.create();
        var board = new Blackboard();
        var cooldowns = new Cooldowns();
        // Gives the class name of the action the tree picks now; each step below adds a condition
        // and expects the higher-ranked action to win.
        java.util.function.Supplier<String> pick = () -> tree.evaluate(s, board, cooldowns).action().getClass().getSimpleName();
        assertEquals("IdleAction", pick.get());
        board.set("destination", new class_2338(5, 64, 0));
        assertEquals("MoveToDestinationAction", pick.get());
        var player = Host.player(w, 5.5, 64, 0.5);
        board.set("target", player);
        assertEquals("MoveToTargetAction", pick.get());
        // With the player moved to 0.5, 1.5 a timed attack wins over chasing, until the melee
        // cooldown set next brings back MoveToTargetAction.
        player.method_23327(0.5, 64, 1.5);
        assertEquals("TimedAttackAction", pick.get());
        cooldowns.set("shrieker_melee_cooldown", 30);
        assertEquals("MoveToTargetAction", pick.get());
        w.method_8649(new class_1542(w, 2.5, 64, 0.5, new class_1799(class_1802.field_8512, 1)));
        assertEquals("EatCookedFoodShriekerAction", pick.get());
        s.setCookedFoodEaten(10);
        assertEquals("PukeBirthAction", pick.get());
        // At 65999 puke still wins; at 66000 stasis wins with priority Integer.MAX_VALUE, the
        // highest int.
        s.setGrowth(65999);
        assertEquals("PukeBirthAction", pick.get());
        s.setGrowth(66000);
        var result = tree.evaluate(s, board, cooldowns);
        assertEquals("StasisAction", result.action().getClass().getSimpleName());
        assertEquals(Integer.MAX_VALUE, result.priority());
    }
}
