/*
 * MobBrainRuntime asks only when no action runs or the running one is interruptible.
 */
package mod.azure.aftershock.ai.core;

/**
 * A behavior tree: asked for the action to run, given the mob, its blackboard and cooldowns.
 */
@FunctionalInterface
public interface BehaviorNode<E> {
    BehaviorResult<E> evaluate(E mob, Blackboard blackboard, Cooldowns cooldowns);
}
