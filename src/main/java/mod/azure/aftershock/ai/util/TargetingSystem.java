/*
 * Throttles target lookup. Each tick call advances a private counter, and only every
 * intervalTicks-th call runs the selector.
 */
package mod.azure.aftershock.ai.util;

import mod.azure.aftershock.ai.core.Blackboard;

/**
 * Asks its selector every intervalTicks ticks, starting with the first, and keeps the answer as
 * the blackboard's "target".
 */
public final class TargetingSystem<E> {
    private final TargetSelector<E> selector;
    private final int intervalTicks;
    private int ticks;

    public TargetingSystem(TargetSelector<E> selector, int intervalTicks) {
        this.selector = selector;
        // The interval is clamped to at least 1, so 0 or a negative value means every tick and the
        // modulo never divides by zero.
        this.intervalTicks = Math.max(1, intervalTicks);
    }

    public void tick(E mob, Blackboard blackboard) {
        // The counter starts at 0, so with an interval of 10 the selector runs on calls 1, 11 and
        // 21. Its result, even null, replaces "target", and the entry is left alone in between.
        if (ticks++ % intervalTicks == 0) {
            blackboard.set("target", selector.findTarget(mob, blackboard));
        }
    }
}
