/*
 * Maps named graboid events to AzureLib commands: each public method sends one fixed animation
 * name to base_controller for the entity given at construction. The server and client prefixes are
 * only names; the code is the same on either side.
 */
package mod.azure.aftershock.entity.graboid;

import mod.azure.azurelib.common.animation.command.AzCommand;

/**
 * Sends each graboid animation to the base_controller that GraboidAnimator registers.
 */
public class GraboidAnimationDispatcher {
    private static final String CONTROLLER = "base_controller";

    private final GraboidEntity entity;

    public GraboidAnimationDispatcher(GraboidEntity entity) {
        this.entity = entity;
    }

    public void serverGrabOne() { play("grab_one"); }

    public void serverErupting() { play("erupting"); }

    public void serverBite() { play("bite"); }

    public void serverBurrow() { play("burrow"); }

    public void clientDeath() { play("death"); }

    public void clientHurt() { play("hurt"); }

    public void clientWalk() { play("walk"); }

    public void clientIdle() { play("idle"); }

    private void play(String animation) {
        // A new command is built and sent on every call, so repeated calls send the animation
        // again.
        AzCommand.create(CONTROLLER, animation).sendForEntity(entity);
    }
}
