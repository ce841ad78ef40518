/*
 * start and tick receive the Cooldowns but stop does not, so an action sets or reads cooldowns
 * only while it starts or runs.
 */
package mod.azure.aftershock.ai.core;

/**
 * One unit of behavior run by MobBrainRuntime: started once, ticked until it returns something
 * other than RUNNING, then stopped with that status (or with INTERRUPTED when replaced).
 */
public interface Action<E> {

    void start(E mob, Blackboard blackboard, Cooldowns cooldowns);

    ActionStatus tick(E mob, Blackboard blackboard, Cooldowns cooldowns);

    void stop(E mob, Blackboard blackboard, ActionStatus reason);

    /**
     * A running action that is not interruptible is never replaced; the tree is not even asked.
     */
    boolean isInterruptible();

    /**
     * MobBrainRuntime compares the priority inside the tree's BehaviorResult, not this value.
     */
    int priority();

    /**
     * Trees may ask this before choosing the action. Actions with no precondition keep the default.
     */
    default boolean canStart(E mob) {
        return true;
    }
}
