/*
 * Holds the one blackboard and cooldowns that a mob's targeting system, tree and actions all
 * share. running and runningPriority are the only other state carried between ticks.
 */
package mod.azure.aftershock.ai.core;

import mod.azure.aftershock.ai.util.TargetingSystem;

/**
 * Runs one mob's brain on the server tick: cooldowns, then targeting, then the tree and the
 * running action.
 */
public final class MobBrainRuntime<E> {
    private final E mob;
    private final TargetingSystem<E> targeting;
    private final BehaviorNode<E> tree;
    private final Blackboard blackboard = new Blackboard();
    private final Cooldowns cooldowns = new Cooldowns();

    private Action<E> running;
    /**
     * Priority from the result that started the running action; a challenger must beat it
     * strictly.
     */
    private int runningPriority;

    public MobBrainRuntime(E mob, TargetingSystem<E> targeting, BehaviorNode<E> tree) {
        this.mob = mob;
        this.targeting = targeting;
        this.tree = tree;
    }

    public void tick() {
        cooldowns.tick();
        targeting.tick(mob, blackboard);

        // Trees have side effects, so they are only asked when their answer could be used.
        if (running == null || running.isInterruptible()) {
            BehaviorResult<E> result = tree.evaluate(mob, blackboard, cooldowns);
            Action<E> next = result.action();
            // A challenger at 5 against a running 5 is ignored, and the running instance offered
            // again is not restarted.
            if (next != null && next != running && (running == null || result.priority() > runningPriority)) {
                if (running != null) {
                    running.stop(mob, blackboard, ActionStatus.INTERRUPTED);
                }
                running = next;
                runningPriority = result.priority();
                running.start(mob, blackboard, cooldowns);
            }
        }

        if (running != null) {
            Action<E> action = running;
            // A freshly started action is ticked in this same call, so start and its first tick
            // share one server tick.
            ActionStatus status = action.tick(mob, blackboard, cooldowns);
            if (status != ActionStatus.RUNNING) {
                // Cleared before stop; a replacement is chosen on the next call, not this one.
                running = null;
                action.stop(mob, blackboard, status);
            }
        }
    }

    public Blackboard getBlackboard() {
        return blackboard;
    }

    public Cooldowns getCooldowns() {
        return cooldowns;
    }
}
