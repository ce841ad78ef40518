/*
 * Maps named dirt dragon events to AzureLib commands: each public method sends one fixed animation
 * name to base_controller for the entity given at construction. The prefixes are only names; the
 * code is the same on either side.
 */
package mod.azure.aftershock.entity.dirtdragon;

import mod.azure.azurelib.common.animation.command.AzCommand;

/**
 * Sends each dirt dragon animation to the base_controller that DirtDragonAnimator registers.
 */
public class DirtDragonAnimationDispatcher {
    private static final String CONTROLLER = "base_controller";

    private final DirtDragonEntity entity;

    public DirtDragonAnimationDispatcher(DirtDragonEntity entity) {
        this.entity = entity;
    }

    public void serverDragging() { play("dragging"); }

    public void clientDeath() { play("death"); }

    public void clientHurt() { play("hurt"); }

    public void clientHold() { play("hold"); }

    public void clientWalk() { play("walk"); }

    public void clientIdle() { play("idle"); }

    private void play(String animation) {
        // A new command is built and sent on every call, so repeated calls send the animation
        // again.
        AzCommand.create(CONTROLLER, animation).sendForEntity(entity);
    }
}
