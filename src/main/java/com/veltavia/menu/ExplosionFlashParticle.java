/*
 * Short explosion flash that stays in place for 7 updates, growing from its start scale to 2.5×
 * while its alpha falls linearly from 1 to 0.
 */
package com.veltavia.menu;

import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;

/** The short bright flash at the start of an explosion. */
public class ExplosionFlashParticle extends class_4003 {

    private final float startScale;

    protected ExplosionFlashParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 provider) {
        super(world, x, y, z);
        method_18140(provider);
        field_3847 = 7;
        // The vx argument carries a size, not a speed: vx 0.3 gives a start scale of 0.3, and any
        // value of 0.05 or less falls back to 0.15.
        startScale = (float) (vx > 0.05 ? vx : 0.15);
        method_3087(startScale);
        field_3841 = 1.0f;
    }

    @Override
    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;

        // The age is compared before the increment, so updates run at ages 1 to 7 and the particle
        // is removed on the eighth tick.
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        float life = (float) field_3866 / field_3847;
        // Grow while fading out linearly.
        method_3087(startScale * (1.0f + life * 1.5f));
        field_3841 = Math.max(0.0f, 1.0f - life);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }
}
