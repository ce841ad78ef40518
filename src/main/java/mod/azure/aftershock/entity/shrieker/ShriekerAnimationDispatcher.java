/*
 * Maps each shrieker event method to one fixed animation name and hands it to play. play wraps
 * that name and the base_controller name in an AzCommand and sends it for the single entity given
 * at construction. The class keeps no other state, so its methods may be called in any order.
 */
package mod.azure.aftershock.entity.shrieker;

import mod.azure.azurelib.common.animation.command.AzCommand;

/**
 * Sends each shrieker animation to the base_controller that ShriekerAnimator registers.
 */
public class ShriekerAnimationDispatcher {
    private static final String CONTROLLER = "base_controller";

    private final ShriekerEntity entity;

    public ShriekerAnimationDispatcher(ShriekerEntity entity) {
        this.entity = entity;
    }

    public void serverBirth() { play("birth"); }

    public void serverPuke() { play("puke"); }

    public void serverEating() { play("eating"); }

    public void serverBite() { play("bite"); }

    public void stasisStart() { play("statis_start"); }

    public void stasisIdle() { play("statis_idle"); }

    public void clientDeath() { play("death"); }

    public void clientHurt() { play("hurt"); }

    public void clientWalk() { play("walk"); }

    public void clientIdle() { play("idle"); }

    private void play(String animation) {
        // A new command is built on every call and always goes to the entity passed to the
        // constructor.
        AzCommand.create(CONTROLLER, animation).sendForEntity(entity);
    }
}
