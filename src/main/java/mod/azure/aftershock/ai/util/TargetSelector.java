/*
 * Lets a mob's way of choosing targets be swapped: it takes the mob and its blackboard and returns
 * a target.
 */
package mod.azure.aftershock.ai.util;

import mod.azure.aftershock.ai.core.Blackboard;

import net.minecraft.class_1309;

@FunctionalInterface
public interface TargetSelector<E> {
    class_1309 findTarget(E mob, Blackboard blackboard);
}
