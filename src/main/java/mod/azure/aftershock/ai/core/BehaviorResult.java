/*
 * none() carries Integer.MIN_VALUE, but the runtime drops a null action before reading its
 * priority.
 */
package mod.azure.aftershock.ai.core;

/**
 * A tree's answer: the action to run at a priority, or none (null action).
 */
public record BehaviorResult<E>(Action<E> action, int priority) {

    public static <E> BehaviorResult<E> run(Action<E> action, int priority) {
        return new BehaviorResult<>(action, priority);
    }

    public static <E> BehaviorResult<E> none() {
        return new BehaviorResult<>(null, Integer.MIN_VALUE);
    }
}
