/*
 * Maps named blaster events to AzureLib commands: each public method sends one fixed animation
 * name to base_controller for the entity given at construction. The server and client prefixes are
 * only names; every method runs the same code on either side.
 */
package mod.azure.aftershock.entity.blaster;

import mod.azure.azurelib.common.animation.command.AzCommand;

/**
 * Sends each blaster animation to the base_controller that BlasterAnimator registers.
 */
public class BlasterAnimationDispatcher {
    private static final String CONTROLLER = "base_controller";

    private final BlasterEntity entity;

    public BlasterAnimationDispatcher(BlasterEntity entity) {
        this.entity = entity;
    }

    public void serverWake() { play("wake"); }

    public void serverEating() { play("eating"); }

    public void serverBite() { play("bite"); }

    public void serverLayEgg() { play("lay_egg"); }

    public void serverStandUp() { play("stand_up"); }

    public void serverTakeOff() { play("take_off"); }

    public void serverGliding() { play("gliding"); }

    public void clientDeath() { play("death"); }

    public void clientRun() { play("run"); }

    public void clientWalk() { play("walk"); }

    public void clientIdle() { play("idle"); }

    private void play(String animation) {
        // A new command is built and sent on every call. Nothing remembers the last animation
        // sent, so repeated calls send it again.
        AzCommand.create(CONTROLLER, animation).sendForEntity(entity);
    }
}
