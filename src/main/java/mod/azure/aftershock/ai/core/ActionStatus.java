/*
 * Actions may return INTERRUPTED themselves; the runtime also uses it on replacement.
 */
package mod.azure.aftershock.ai.core;

/**
 * What an action's tick returns. Anything but RUNNING ends the action, and the runtime hands the
 * same status to stop.
 */
public enum ActionStatus {
    RUNNING,
    SUCCESS,
    FAILURE,
    INTERRUPTED
}
