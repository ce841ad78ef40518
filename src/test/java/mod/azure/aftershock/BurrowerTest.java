/*
 * Tests the dirt dragon and the graboid in Host's world: vibration targeting, burrowed wandering
 * and stalking, tackles and drags, breaching, tag-limited digging, growth into the next form,
 * beaching, saved data, removal after death, and debug and fire particles. Mobs spawn at y 64, and
 * the private brainRuntime and lastPositions fields are read by reflection. Damage is checked
 * through health or through event lines naming the mob's id.
 */
package mod.azure.aftershock;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import mod.azure.aftershock.ai.core.*;
import mod.azure.aftershock.ai.util.AiDebugUtils;
import mod.azure.aftershock.ai.util.VibrationTargetSelector;
import mod.azure.aftershock.entity.dirtdragon.DirtDragonEntity;
import mod.azure.aftershock.entity.graboid.*;
import mod.azure.aftershock.entity.shrieker.ShriekerEntity;
import mod.azure.aftershock.registry.EntityRegistry;

import org.junit.jupiter.api.Test;

import net.minecraft.*;

class BurrowerTest {
    static <T extends class_1297> T spawn(class_3218 world, Supplier<class_1299<T>> type, int x, int z) {
        return Host.spawn(world, type.get(), x, 64, z, class_3730.field_16462);
    }

    /**
     * Looks the field up on the runtime class only, so a field declared in a superclass would not
     * be found.
     */
    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static MobBrainRuntime<?> brain(Object mob) throws ReflectiveOperationException {
        return (MobBrainRuntime<?>) field(mob, "brainRuntime");
    }

    static class_1309 target(Object mob) throws ReflectiveOperationException {
        return brain(mob).getBlackboard().get("target", class_1309.class);
    }

    /**
     * The walk goal 200 blocks along z keeps the player moving for the whole test.
     */
    static class_1657 walker(class_3218 world, double x, double z) {
        class_1657 player = Host.player(world, x, 64, z);
        player.walkTo(x, 64, z + 200);
        return player;
    }

    /** Walks two blocks back and forth, ten ticks each way. */
    static void pace(class_3218 world, class_1657 player, int tick) {
        // The goal flips every tenth tick, +2 on multiples of 20 and −2 otherwise: ticks 0, 10 and
        // 20 give +2, −2 and +2.
        if (tick % 10 == 0)
            player.walkTo(player.method_23317(), 64, player.method_23321() + (tick % 20 == 0 ? 2 : -2));
        Host.tick(world, 1);
    }

    /**
     * Ignores height, since a burrowing mob sits below its target.
     */
    static double horizontal(class_1297 a, class_1297 b) {
        return Math.hypot(a.method_23317() - b.method_23317(), a.method_23321() - b.method_23321());
    }

    @Test
    void vibrationTargetsTheNearestValidMoverWithin64() throws Exception {
        var world = Host.world();
        var dragon = spawn(world, EntityRegistry.DIRT_DRAGON, 0, 0);
        // Each candidate here is excluded for one reason: the graboid moves 0.2 a tick yet is
        // skipped, the player at −4 never moves, and the walker at x 100 is beyond 64.
        var graboid = spawn(world, EntityRegistry.GRABOID, 4, 0);
        Host.player(world, -4, 64, 0);
        walker(world, 0, 4).method_5660(true);
        walker(world, 0, -4).setSpectator(true);
        walker(world, -4, 4).setCreative(true);
        walker(world, 100, 0);
        for (int i = 0; i < 25; i++) {
            graboid.method_5814(graboid.method_23317() + 0.2, graboid.method_23318(), graboid.method_23321());
            Host.tick(world, 1);
        }
        assertNull(target(dragon), "still, sneaking, spectator, creative, underground_entity and out of range are passed over");
        // With valid walkers 8 and 20 away, the nearer one is chosen.
        var near = walker(world, dragon.method_23317() + 8, dragon.method_23321());
        walker(world, dragon.method_23317() - 20, dragon.method_23321());
        Host.tick(world, 25);
        assertSame(near, target(dragon));
        // The key set of a Map is a live view, so tracked shows the removal made by the later
        // findTarget call.
        var selector = new VibrationTargetSelector<DirtDragonEntity>(64.0);
        var tracked = ((Map<?, ?>) field(selector, "lastPositions")).keySet();
        var shrieker = spawn(world, EntityRegistry.SHRIEKER, 40, 0);
        selector.findTarget(dragon, new Blackboard());
        assertTrue(tracked.contains(shrieker.method_5667()));
        shrieker.method_5650(class_1297.class_5529.field_26998);
        Host.tick(world, 1);
        selector.findTarget(dragon, new Blackboard());
        assertFalse(tracked.contains(shrieker.method_5667()), "a mob gone from the level is no longer tracked");
    }

    @Test
    void dirtDragonWandersBurrowedThenStalksUnderItsTarget() throws Exception {
        var world = Host.world();
        // Nobody is near for 60 ticks, so the dragon must wander underground without a target.
        var dragon = spawn(world, EntityRegistry.DIRT_DRAGON, 0, 0);
        Host.tick(world, 60);
        assertNull(target(dragon));
        assertTrue(dragon.isBurrowing());
        assertTrue(dragon.method_23318() <= 59.0, "at least 5 below the surface");
        assertNotEquals(0.5, dragon.method_23317());
        // With tackling held off, the pacing player is only stalked; after 100 ticks the dragon
        // must be within 2.5 horizontally and below y 59.5.
        brain(dragon).getCooldowns().set("tackle_cooldown", 1000);
        var prey = Host.player(world, dragon.method_23317() + 8, 64, dragon.method_23321());
        for (int t = 0; t < 100; t++)
            pace(world, prey, t);
        assertSame(prey, target(dragon));
        assertTrue(dragon.isBurrowing());
        assertTrue(horizontal(dragon, prey) < 2.5 && dragon.method_23318() < 59.5, "under the target, 5 deep");
    }

    @Test
    void dirtDragonTacklesThenStalksWhileOnCooldown() throws Exception {
        var world = Host.world();
        var dragon = spawn(world, EntityRegistry.DIRT_DRAGON, 0, 0);
        var prey = walker(world, 6, 0);
        Cooldowns cooldowns = brain(dragon).getCooldowns();
        boolean rode = false;
        // The loop ends once the tackle cooldown starts, after at most 200 ticks. rode records
        // whether method_5854 returned the prey at any tick, and the bite shows up as an event
        // with 6.0 and the dragon's id.
        for (int t = 0; t < 200 && cooldowns.ready("tackle_cooldown"); t++) {
            Host.tick(world, 1);
            rode |= dragon.method_5854() == prey;
        }
        assertTrue(rode, "rides the target");
        assertTrue(String.join("\n", world.drainEvents()).contains("6.0 (mob by #" + dragon.method_5628()), "and bites it");
        assertFalse(cooldowns.ready("tackle_cooldown"));
        assertTrue(dragon.isBurrowing() && dragon.method_5854() == null, "then dismounts and flees underground");
        float health = prey.method_6032();
        // 90 ticks without damage, then damage within the next 60, so the cooldown must end within
        // 150 ticks of the tackle.
        Host.tick(world, 90);
        assertEquals(health, prey.method_6032(), "no tackle while the cooldown runs");
        assertTrue(dragon.isBurrowing());
        Host.tick(world, 60);
        assertTrue(prey.method_6032() < health, "tackles again once it is ready");
    }

    @Test
    void dirtDragonDismountsOnItsCooldownWhenTheRiddenTargetDies() throws Exception {
        var world = Host.world();
        var dragon = spawn(world, EntityRegistry.DIRT_DRAGON, 0, 0);
        var prey = walker(world, 6, 0);
        // Waits until the dragon rides the prey, then kills the prey; 30 ticks later the dragon
        // must not be riding, and the tackle cooldown must have started.
        for (int t = 0; t < 200 && dragon.method_5854() != prey; t++)
            Host.tick(world, 1);
        prey.method_5768();
        Host.tick(world, 30);
        assertNull(dragon.method_5854());
        assertFalse(brain(dragon).getCooldowns().ready("tackle_cooldown"));
    }

    @Test
    void dirtDragonDragsItsTargetUnderAndDealsTheDragDamage() throws Exception {
        var world = Host.world();
        spawn(world, EntityRegistry.DIRT_DRAGON, 0, 0); // in this seeded world this pair rides; the second pair rolls the drag
        walker(world, 6, 0);
        // The second pair sits 300 away, far beyond the 64 range, so the pairs don't pick each
        // other. Its prey must end below y 62, with a 7.0 damage event.
        var dragon = spawn(world, EntityRegistry.DIRT_DRAGON, 300, 0);
        var prey = walker(world, 306, 0);
        var cooldowns = brain(dragon).getCooldowns();
        for (int t = 0; t < 200 && cooldowns.ready("tackle_cooldown"); t++)
            Host.tick(world, 1);
        assertTrue(prey.method_23318() < 62, "dragged under, not ridden");
        assertTrue(String.join("\n", world.drainEvents()).contains("7.0 (mob by #" + dragon.method_5628()));
        assertFalse(cooldowns.ready("tackle_cooldown"));
    }

    @Test
    void graboidBreachesUnderALiveTarget() {
        var world = Host.world();
        var graboid = spawn(world, EntityRegistry.GRABOID, 0, 0);
        // Paces the player just above the graboid, for up to 200 ticks, until a graboid_attacking
        // sound event appears.
        var prey = Host.player(world, 0.5, 64, 3);
        boolean breached = false;
        for (int t = 0; t < 200 && !breached; t++) {
            pace(world, prey, t);
            breached = world.drainEvents().stream().anyMatch(e -> e.startsWith("sound aftershock:graboid_attacking"));
        }
        assertTrue(breached);
        assertFalse(graboid.isBurrowing());
        assertEquals(61.5, graboid.method_23318(), 1e-9, "comes up 2.5 below the surface");
        assertTrue(horizontal(graboid, prey) <= 0.5);
    }

    @Test
    void graboidDragsItsPreyDownAndDealsTheDragDamage() {
        var world = Host.world();
        var graboid = spawn(world, EntityRegistry.GRABOID, 0, 0);
        // The walker starts 12 away. Once its y drops to 63 or below, 80 more ticks must leave it
        // under y 61.5, with damage credited to the graboid.
        var prey = walker(world, 0.5, -12);
        for (int t = 0; t < 200 && prey.method_23318() > 63; t++)
            Host.tick(world, 1);
        Host.tick(world, 80);
        assertTrue(prey.method_23318() < 61.5, "dragged under, not bitten");
        assertTrue(String.join("\n", world.drainEvents()).contains("(mob by #" + graboid.method_5628()), "and takes the drag damage");
    }

    @Test
    void graboidDigsOnlyThroughBlocksInItsTag() {
        var world = Host.world();
        // Fills x and z from −8 to 8 and y from 52 to 63 with one block type. The graboid,
        // starting at x 20, must never pass x 9, one block outside the fill, nor hurt the player
        // in the middle.
        for (int x = -8; x <= 8; x++)
            for (int y = 52; y <= 63; y++)
                for (int z = -8; z <= 8; z++)
                    world.method_8501(new class_2338(x, y, z), class_2246.field_10181.method_9564());
        var graboid = spawn(world, EntityRegistry.GRABOID, 20, 0);
        var prey = Host.player(world, 0.5, 64, 0.5);
        for (int t = 0; t < 300; t++) {
            pace(world, prey, t);
            assertTrue(graboid.method_23317() >= 9, "stays out of the furnace");
        }
        assertEquals(20, prey.method_6032());
    }

    @Test
    void breachNeedsBurrowingWithinHalfABlockAnd125To7Deep() {
        var world = Host.world();
        var graboid = EntityRegistry.GRABOID.get().method_5883(world);
        var blackboard = new Blackboard();
        blackboard.set("target", Host.player(world, 0.5, 64, 0.5));
        var tree = GraboidTree.create();
        // Each row is x, y and the expected priority against a target at 0.5, 64, 0.5. Rows one
        // and two sit on the limits, half a block off and 1.25 or 7 deep, and give 100. Rows three
        // to five pass a limit by a small fraction and give 60. The fractions are exact in binary
        // (1/128 and 1/16), so the double comparisons land exactly on the limits.
        double[][] cases = { { 1.0, 62.75, 100 }, { 0.5, 57.0, 100 }, { 1.0078125, 60, 60 }, { 0.5, 62.8125, 60 }, { 0.5, 56.9375, 60 } };
        graboid.setBurrowing(true);
        for (double[] c : cases) {
            graboid.method_5814(c[0], c[1], 0.5);
            assertEquals((int) c[2], tree.evaluate(graboid, blackboard, new Cooldowns()).priority(), "x " + c[0] + " y " + c[1]);
        }
        graboid.setBurrowing(false);
        graboid.method_5814(0.5, 60, 0.5);
        assertEquals(60, tree.evaluate(graboid, blackboard, new Cooldowns()).priority(), "not burrowing");
    }

    @Test
    void dirtDragonGrowsEachTickIntoAGraboidKeepingNameAndEffects() {
        var world = Host.world();
        var dragon = spawn(world, EntityRegistry.DIRT_DRAGON, 0, 0);
        Host.tick(world, 1);
        assertEquals(1201, dragon.getGrowth(), "summoned at 1200, grows 1 a tick");
        assertEquals(0, Host.spawn(world, EntityRegistry.DIRT_DRAGON.get(), 40, 64, 0, class_3730.field_16459).getGrowth(), "natural spawns start at 0");
        // From 167998, one tick leaves the dragon in place; the next tick, reaching 168000,
        // replaces it with a graboid that keeps the name, starts growth at 0 and carries the
        // copied effect.
        dragon.setGrowth(167998);
        dragon.method_5665(class_2561.method_30163("Digger"));
        dragon.method_6092(new class_1293(class_1294.field_5909, 1000, 1, false, false));
        Host.tick(world, 1);
        assertTrue(world.entities().contains(dragon));
        Host.tick(world, 1);
        assertFalse(world.entities().contains(dragon));
        var graboid = (GraboidEntity) world.entities().stream().filter(GraboidEntity.class::isInstance).findFirst().orElseThrow();
        assertEquals("Digger", graboid.method_5797().getString());
        assertEquals(0, graboid.getGrowth());
        Host.tick(world, 30);
        assertFalse(graboid.method_6026().isEmpty(), "the dragon's 1000-tick effect outlasts the graboid's own 20-tick one");
    }

    @Test
    void graboidBeachesAt336000AndStopsItsBrainAndAnAlbinoNeverSplits() {
        var world = Host.world();
        var graboid = spawn(world, EntityRegistry.GRABOID, 0, 0);
        var albino = spawn(world, EntityRegistry.GRABOID, 50, 0);
        assertEquals(1200, graboid.getGrowth());
        albino.setAlbinoStatus(true);
        // The albino starts above the beaching growth, and the other graboid reaches 336000 on its
        // second tick. After 40 more ticks the beached one is surfaced at y 64 and has not moved,
        // while the albino is alive past 342000 and no shrieker exists.
        albino.setGrowth(341990);
        graboid.setGrowth(335998);
        Host.tick(world, 1);
        assertFalse(graboid.isBeached());
        Host.tick(world, 1);
        assertTrue(graboid.isBeached());
        double x = graboid.method_23317(), z = graboid.method_23321();
        Host.tick(world, 40);
        assertFalse(graboid.isBurrowing());
        assertEquals(List.of(x, 64.0, z), List.of(graboid.method_23317(), graboid.method_23318(), graboid.method_23321()), "surfaced and its brain stopped");
        assertTrue(albino.method_5805() && albino.getGrowth() > 342000);
        assertTrue(world.entities().stream().noneMatch(ShriekerEntity.class::isInstance));
    }

    @Test
    void growthBurrowingAlbinoAndBeachedSurviveSaveAndLoad() {
        var world = Host.world();
        var dragon = EntityRegistry.DIRT_DRAGON.get().method_5883(world);
        dragon.setGrowth(5000);
        dragon.setBurrowing(true);
        dragon.setAlbinoStatus(true);
        var dragonCopy = EntityRegistry.DIRT_DRAGON.get().method_5883(world);
        // Each copy is read from the original's saved compound; the beached flag is checked both
        // at its default of false and after being set.
        dragonCopy.method_5651(dragon.method_5647(new class_2487()));
        assertEquals(List.of(5000f, true, true), List.of(dragonCopy.getGrowth(), dragonCopy.isBurrowing(), dragonCopy.isAlbino()));
        var graboid = EntityRegistry.GRABOID.get().method_5883(world);
        graboid.setGrowth(7000);
        graboid.setBurrowing(true);
        graboid.setAlbinoStatus(true);
        var graboidCopy = EntityRegistry.GRABOID.get().method_5883(world);
        graboidCopy.method_5651(graboid.method_5647(new class_2487()));
        assertEquals(List.of(7000f, true, true, false), List.of(graboidCopy.getGrowth(), graboidCopy.isBurrowing(), graboidCopy.isAlbino(), graboidCopy.isBeached()));
        graboid.setBeached(true);
        graboidCopy.method_5651(graboid.method_5647(new class_2487()));
        assertTrue(graboidCopy.isBeached());
    }

    @Test
    void bodyIsRemoved40TicksAfterDeathAndWallsDoNotHurt() {
        var world = Host.world();
        for (var type : List.of(EntityRegistry.DIRT_DRAGON.get(), EntityRegistry.GRABOID.get())) {
            var mob = Host.spawn(world, type, 0, 64, 0, class_3730.field_16462);
            // Damage from method_48923().method_48822() returns false and health stays 40. After
            // death the body stays for 39 ticks and goes on the 40th.
            assertFalse(mob.method_5643(mob.method_48923().method_48822(), 5));
            assertEquals(40, mob.method_6032());
            mob.method_5768();
            Host.tick(world, 39);
            assertTrue(world.entities().contains(mob));
            Host.tick(world, 1);
            assertFalse(world.entities().contains(mob));
        }
    }

    @Test
    void debugPathOnlyWhenSwitchedOnAndFlamesWhileBurning() {
        var world = Host.world();
        var dragon = spawn(world, EntityRegistry.DIRT_DRAGON, 0, 0);
        Host.tick(world, 5);
        assertFalse(String.join("\n", world.drainEvents()).contains("particle"));
        AiDebugUtils.debugPaths = true;
        // debugPaths is static, so the finally block turns it off even if a tick throws, keeping
        // poof particles out of the other tests.
        try {
            Host.tick(world, 5);
        } finally {
            AiDebugUtils.debugPaths = false;
        }
        assertTrue(String.join("\n", world.drainEvents()).contains("particle minecraft:poof"));
        // A block placed at the dragon's feet must bring flame particles within four ticks.
        world.method_8501(dragon.method_24515(), class_2246.field_10164.method_9564());
        Host.tick(world, 4);
        assertTrue(String.join("\n", world.drainEvents()).contains("particle minecraft:flame"));
    }
}
