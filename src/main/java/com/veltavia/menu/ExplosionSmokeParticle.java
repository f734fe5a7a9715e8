/*
 * Drifting smoke puff that moves with the given velocity, damped by 0.92 each tick. It lives 26–37
 * ticks and starts at scale 0.5–1.1 with alpha 0.55. It then grows to 3.4× its start size while
 * the alpha falls linearly to zero.
 */
package com.veltavia.menu;

import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;

/** Smoke that drifts, grows and dissipates. */
public class ExplosionSmokeParticle extends class_4003 {

    private final float startScale;

    protected ExplosionSmokeParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 provider) {
        super(world, x, y, z);
        method_18140(provider);
        method_34753(vx, vy, vz);
        field_28786 = 0.92f;
        field_3847 = 26 + field_3840.method_43048(12);
        startScale = 0.5f + field_3840.method_43057() * 0.6f;
        method_3087(startScale);
        field_3841 = 0.55f;
    }

    @Override
    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;

        // Because the age is checked before it increments, the puff updates exactly as many times
        // as its lifetime before it is removed.
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        method_3069(field_3852, field_3869, field_3850);
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;

        float life = (float) field_3866 / field_3847;
        // Growing + gently fading along the way.
        method_3087(startScale * (1.0f + life * 2.4f));
        // The alpha scales from the initial 0.55 rather than 1, so it never exceeds its spawn
        // value; at life 0.5 it is 0.275.
        field_3841 = Math.max(0.0f, 0.55f * (1.0f - life));
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }
}
