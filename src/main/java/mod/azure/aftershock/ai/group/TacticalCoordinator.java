/*
 * One method turns a mob and its squad's blackboard into a TacticalOrder.
 */
package mod.azure.aftershock.ai.group;

/**
 * Gives a squad member its order from the squad's shared blackboard.
 */
public interface TacticalCoordinator<E> {
    TacticalOrder getOrder(E mob, SquadBlackboard squad);
}
