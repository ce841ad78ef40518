/*
 * Defines the graboid mob, built like DirtDragonEntity but with a fourth tracked flag, beached.
 * When method_8608 is false, each method_5773 call grows the mob and sets beached once growth
 * reaches BEACH_GROWTH. It then either runs tickBeached, which halts navigation and lifts the body
 * to the surface, or ticks the brain and syncs burrowing. All four flags are saved and loaded
 * through NBT. growUp replaces a non-albino graboid with three SHRIEKER entities made by growInto.
 */
package mod.azure.aftershock.entity.graboid;

import mod.azure.aftershock.ai.core.MobBrainRuntime;
import mod.azure.aftershock.ai.util.GraboidBurrowUtils;
import mod.azure.aftershock.ai.util.TargetingSystem;
import mod.azure.aftershock.ai.util.VibrationTargetSelector;
import mod.azure.aftershock.entity.SoundTrackingEntity;
import mod.azure.aftershock.registry.EntityRegistry;
import mod.azure.aftershock.registry.SoundRegistry;
import mod.azure.aftershock.util.MobUtils;
import mod.azure.azurelib.common.util.MoveAnalysis;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1295;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GraboidEntity extends SoundTrackingEntity {
    protected static final class_2940<Float> GROWTH = class_2945.method_12791(GraboidEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> DATA_BURROWING = class_2945.method_12791(GraboidEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DATA_BEACHED = class_2945.method_12791(GraboidEntity.class, class_2943.field_13323);
    public static final class_2940<Boolean> ALBINO = class_2945.method_12791(GraboidEntity.class, class_2943.field_13323);
    private final MobBrainRuntime<GraboidEntity> brainRuntime = new MobBrainRuntime<>(
            this,
            new TargetingSystem<>(new VibrationTargetSelector<>(64.0D), 10),
            GraboidTree.create()
    );
    public final GraboidAnimationDispatcher animationDispatcher = new GraboidAnimationDispatcher(this);
    private final MoveAnalysis moveAnalysis = new MoveAnalysis(this);
    /**
     * Lies below getMaxGrowth of 342000, so a graboid beaches 6000 growth units before reaching
     * that ceiling.
     */
    private static final float BEACH_GROWTH = 336000.0F;

    public GraboidEntity(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
    }

    public static class_5132.@NotNull class_5133 createMobAttributes() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0D).method_26868(class_5134.field_23721, 5.0D).
                method_26868(class_5134.field_23716, 40.0D).method_26868(class_5134.field_23719, 0.12F);
    }

    @Override
    protected void method_6108() {
        ++this.field_6213;
        if (this.field_6213 >= 40) {
            if (!method_37908().method_8608() && !this.method_31481()) {
                method_37908().method_8421(this, (byte) 60);
                this.method_5650(class_1297.class_5529.field_26998);
            }
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().method_8608()) {
            if (this.method_5805())
                this.grow(this, 1.0F);
            // The check repeats every update. Loading beached as false on a graboid at or above
            // 336000 is therefore overridden on the next update, and once beached, brainRuntime is
            // no longer ticked.
            if (this.getGrowth() >= BEACH_GROWTH) {
                this.setBeached(true);
            }
            if (this.isBeached()) {
                this.tickBeached();
            } else {
                brainRuntime.tick();
                this.method_5875(isBurrowing());
            }
            if (method_5809() && this.field_6012 % 2 == 0) {
                MobUtils.spawnFireParticles(this, (class_3218) method_37908());
            }
        }
        moveAnalysis.update();
    }

    @Nullable
    @Override
    public class_1315 method_5943(@NotNull class_5425 level, @NotNull class_1266 difficulty, @NotNull class_3730 reason,
                                  @Nullable class_1315 spawnData) {
        if (reason == class_3730.field_16465 || reason == class_3730.field_16462)
            this.setGrowth(1200.0F);

        return super.method_5943(level, difficulty, reason, spawnData);
    }

    @Override
    protected void method_5693(class_2945.@NotNull class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_BURROWING, false);
        builder.method_56912(GROWTH, 0.0F);
        builder.method_56912(ALBINO, false);
        // Beached starts false, so only the growth check or NBT loading can turn it on.
        builder.method_56912(DATA_BEACHED, false);
    }

    @Override
    public void method_5652(@NotNull class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("burrowing", this.isBurrowing());
        nbt.method_10548("growth", this.getGrowth());
        nbt.method_10556("albino", this.isAlbino());
        nbt.method_10556("beached", this.isBeached());
    }

    @Override
    public void method_5749(@NotNull class_2487 nbt) {
        super.method_5749(nbt);
        this.setBurrowing(nbt.method_10577("burrowing"));
        this.setGrowth(nbt.method_10583("growth"));
        this.setAlbinoStatus(nbt.method_10577("albino"));
        // Loaded after burrowing: a true beached flag calls setBurrowing(false) and overrides the
        // burrowing value read three lines earlier.
        this.setBeached(nbt.method_10577("beached"));
    }

    @Override
    public boolean method_5862() {
        return false;
    }

    public boolean isBurrowing() {
        return this.field_6011.method_12789(DATA_BURROWING);
    }

    public void setBurrowing(boolean burrowing) {
        this.field_6011.method_12778(DATA_BURROWING, burrowing);
        this.field_5960 = burrowing;
        if (burrowing)
            this.field_6017 = 0;
    }

    public boolean isBeached() {
        return this.field_6011.method_12789(DATA_BEACHED);
    }

    /**
     * Setting true clears burrowing, method_5875 and field_5960, zeroes field_6017, calls
     * method_6340 on method_5942 and method_18800 with zeros. Setting false only changes the
     * tracked flag and restores none of that.
     */
    public void setBeached(boolean beached) {
        this.field_6011.method_12778(DATA_BEACHED, beached);
        if (beached) {
            this.setBurrowing(false);
            this.method_5875(false);
            this.field_5960 = false;
            this.field_6017 = 0;
            this.method_5942().method_6340();
            this.method_18800(0, 0, 0);
        }
    }

    /**
     * Reapplies the beached clearing every update, so nothing re-enables burrowing while beached.
     * It then raises the vertical coordinate by 0.25 per update toward
     * GraboidBurrowUtils.getSurfaceY. For example, from 60.0 with a surface of 61.0 it takes four
     * updates, and Math.min caps the last step at exactly 61.0.
     */
    private void tickBeached() {
        this.method_5942().method_6340();
        this.method_19540(false);
        this.setBurrowing(false);
        this.method_5875(false);
        this.field_5960 = false;
        this.field_6017 = 0;
        var surfaceY = GraboidBurrowUtils.getSurfaceY(this, this.method_23317(), this.method_23321());
        if (this.method_23318() < surfaceY) {
            var nextY = Math.min(surfaceY, this.method_23318() + 0.25D);
            this.method_5814(this.method_23317(), nextY, this.method_23321());
            this.method_18800(0, 0, 0);
            this.field_6007 = true;
            return;
        }
        // At or above the surface the position snaps to surfaceY, so a graboid standing higher is
        // set straight down onto it.
        this.method_5814(this.method_23317(), surfaceY, this.method_23321());
        this.method_18800(0, 0, 0);
        this.field_6007 = true;
    }

    /**
     * Same priority as the dirt dragon except that there is no method_5854 check.
     */
    public void updateAnimations() {
        if (this.method_29504() || this.method_6032() <= 0) {
            animationDispatcher.clientDeath();
        } else {
            if (this.field_6235 > 0) {
                animationDispatcher.clientHurt();
            } else if (moveAnalysis.isMoving()) {
                animationDispatcher.clientWalk();
            } else {
                animationDispatcher.clientIdle();
            }
        }
    }

    @Override
    protected @NotNull class_3414 method_5994() {
        return SoundRegistry.GRABOID_IDLE.get();
    }

    @Override
    protected @NotNull class_3414 method_6002() {
        return SoundRegistry.GRABOID_DYING.get();
    }

    @Override
    protected void method_5712(@NotNull class_2338 pos, @NotNull class_2680 blockIn) {

    }

    @Override
    public float getGrowth() {
        return this.field_6011.method_12789(GROWTH);
    }

    @Override
    public void setGrowth(float growth) {
        this.field_6011.method_12778(GROWTH, growth);
    }

    @Override
    public float getMaxGrowth() {
        return 342000.0F;
    }

    /**
     * Builds all three successors first and aborts without spawning any if one is null. Each
     * growInto call has already added a particle cloud by then. Successors go to the entity's
     * block position and its method_10078 and method_10067 neighbours, taking its method_36454 and
     * method_36455 values. method_5768 runs on the original only after all three are added.
     */
    @Override
    public void growUp(class_1297 entity) {
        var world = entity.method_37908();
        if (!world.method_8608() && !isAlbino()) {
            var eastShrieker = this.growInto();
            var westShrieker = this.growInto();
            var middleShrieker = this.growInto();
            if (eastShrieker == null || westShrieker == null || middleShrieker == null)
                return;
            eastShrieker.method_5725(entity.method_24515().method_10078(), entity.method_36454(), entity.method_36455());
            westShrieker.method_5725(entity.method_24515().method_10067(), entity.method_36454(), entity.method_36455());
            middleShrieker.method_5725(entity.method_24515(), entity.method_36454(), entity.method_36455());
            world.method_8649(eastShrieker);
            world.method_8649(westShrieker);
            world.method_8649(middleShrieker);
            entity.method_5768();
        }
    }

    @Override
    public class_1309 growInto() {
        var entity = EntityRegistry.SHRIEKER.get().method_5883(this.method_37908());
        if (entity == null)
            return null;
        if (this.method_16914())
            entity.method_5665(this.method_5797());
        // Marks each shrieker newborn with growth 0, which the dirt dragon's GRABOID successor
        // does not get.
        entity.setNewBornStatus(true);
        entity.setGrowth(0.0F);
        entity.method_6092(new class_1293(class_1294.field_5909, 20, 100, false, false));
        var areaEffectCloudEntity = new class_1295(this.method_37908(), this.method_23317(), this.method_23318() + 1.0, this.method_23321());
        areaEffectCloudEntity.method_5603(1.0f);
        areaEffectCloudEntity.method_5604(20);
        areaEffectCloudEntity.method_5608(class_2398.field_11203);
        areaEffectCloudEntity.method_5596(-areaEffectCloudEntity.method_5599() / areaEffectCloudEntity.method_5605());
        entity.method_37908().method_8649(areaEffectCloudEntity);
        // The albino check comes after the cloud is added, so an albino still leaves a cloud but
        // returns null.
        return this.isAlbino() ? null : entity;
    }

    @Override
    public boolean method_5643(@NotNull class_1282 source, float amount) {
        if (source == this.method_48923().method_48822()) {
            return false;
        } else {
            return super.method_5643(source, amount);
        }
    }

    public boolean isAlbino() {
        return this.field_6011.method_12789(ALBINO);
    }

    public void setAlbinoStatus(boolean albino) {
        this.field_6011.method_12778(ALBINO, albino);
    }

}
