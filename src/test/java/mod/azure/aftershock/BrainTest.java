/*
 * Drives MobBrainRuntime with a String as the mob, scripted actions that log each start, tick and
 * stop, and a tree that returns whatever is in pick and counts how often it is asked. The logs pin
 * down how the runtime replaces, stops and restarts actions, counts down cooldowns, and runs
 * targeting on its interval.
 */
package mod.azure.aftershock;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import mod.azure.aftershock.ai.core.*;
import mod.azure.aftershock.ai.util.TargetingSystem;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1309;

class BrainTest {
    final List<String> log = new ArrayList<>();
    BehaviorResult<String> pick = BehaviorResult.none();
    int asked;

    /**
     * Every action reports priority 0, so all the ordering these tests see comes from the number
     * given to BehaviorResult.run.
     */
    Action<String> action(String name, boolean interruptible, ActionStatus result) {
        return new Action<>() {
            public void start(String mob, Blackboard b, Cooldowns c) { log.add("start " + name); }
            public ActionStatus tick(String mob, Blackboard b, Cooldowns c) { log.add("tick " + name); return result; }
            public void stop(String mob, Blackboard b, ActionStatus reason) { log.add("stop " + name + " " + reason); }
            public boolean isInterruptible() { return interruptible; }
            public int priority() { return 0; }
        };
    }

    MobBrainRuntime<String> brain() {
        return new MobBrainRuntime<>("mob", new TargetingSystem<>((m, b) -> null, 1), (m, b, c) -> { asked++; return pick; });
    }

    @Test
    void priorityAndInterruption() {
        var brain = brain();
        var low = action("low", true, ActionStatus.RUNNING);
        pick = BehaviorResult.run(low, 10);
        brain.tick();
        // Returned again at 20, the same action keeps running without a restart, and its recorded
        // priority stays 10. The equal 10 below is refused, while 11 replaces it, stopping low as
        // INTERRUPTED and starting locked in the same tick.
        pick = BehaviorResult.run(low, 20);
        brain.tick();
        assertEquals(List.of("start low", "tick low", "tick low"), log, "the same action returned again keeps running");
        log.clear();
        pick = BehaviorResult.run(action("equal", true, ActionStatus.RUNNING), 10);
        brain.tick();
        assertEquals(List.of("tick low"), log, "an equal priority does not replace");
        log.clear();
        pick = BehaviorResult.run(action("locked", false, ActionStatus.RUNNING), 11);
        brain.tick();
        assertEquals(List.of("stop low INTERRUPTED", "start locked", "tick locked"), log);
        log.clear();
        asked = 0;
        pick = BehaviorResult.run(action("urgent", true, ActionStatus.RUNNING), 1000);
        brain.tick();
        assertEquals(List.of("tick locked"), log, "a non-interruptible action is never replaced");
        assertEquals(0, asked, "and the tree is not asked");
    }

    @Test
    void returnedStatusStopsTheAction() {
        var brain = brain();
        for (ActionStatus status : List.of(ActionStatus.SUCCESS, ActionStatus.FAILURE)) {
            log.clear();
            // SUCCESS or FAILURE stops the action in the tick that returned it; on the next tick
            // the same pick starts it afresh.
            pick = BehaviorResult.run(action("once", false, status), 5);
            brain.tick();
            brain.tick();
            assertEquals(List.of("start once", "tick once", "stop once " + status, "start once", "tick once", "stop once " + status), log);
        }
    }

    @Test
    void cooldownsCountDownEachBrainTick() {
        var brain = brain();
        Cooldowns cooldowns = brain.getCooldowns();
        assertTrue(cooldowns.ready("never_set"));
        // Set to 3, the key is still not ready after two ticks and is ready after the third. An
        // unknown key and a value of 0 are ready at once.
        cooldowns.set("bite", 3);
        brain.tick();
        brain.tick();
        assertFalse(cooldowns.ready("bite"));
        brain.tick();
        assertTrue(cooldowns.ready("bite"));
        cooldowns.set("bite", 0);
        assertTrue(cooldowns.ready("bite"));
    }

    @Test
    void targetingRunsOnItsInterval() {
        class_1309 player = Host.player(Host.world(), 0, 64, 0);
        List<Integer> asks = new ArrayList<>();
        int[] tick = {0};
        // tick[0] is shared with the lambda so the selector can record when it was asked. With
        // interval 10, 21 brain ticks ask at 0, 10 and 20, and only the first answer is the
        // player.
        var brain = new MobBrainRuntime<String>("mob", new TargetingSystem<>((m, b) -> {
            asks.add(tick[0]);
            return tick[0] == 0 ? player : null;
        }, 10), (m, b, c) -> BehaviorResult.none());
        brain.tick();
        assertSame(player, brain.getBlackboard().get("target", class_1309.class));
        for (tick[0] = 1; tick[0] <= 20; tick[0]++)
            brain.tick();
        assertEquals(List.of(0, 10, 20), asks);
        assertNull(brain.getBlackboard().get("target", class_1309.class), "a null answer clears the target");
    }
}
