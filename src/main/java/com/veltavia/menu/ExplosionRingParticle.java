/*
 * Expanding ring that starts at scale 0.5 with the given velocity, damped by 0.85 per tick. It
 * lives 14 ticks, grows to 4.2× its start size, and turns 0.08 rad per tick from a random angle.
 */
package com.veltavia.menu;

import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;

/** An expanding ring that spins slowly and fades out. */
public class ExplosionRingParticle extends class_4003 {

    private final float startScale;

    protected ExplosionRingParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 provider) {
        super(world, x, y, z);
        method_18140(provider);
        method_34753(vx, vy, vz);
        field_28786 = 0.85f;
        field_3847 = 14;
        startScale = 0.5f;
        method_3087(startScale);
        field_3839 = (float) (field_3840.method_43058() * Math.PI * 2);
    }

    @Override
    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;

        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        // The move comes before the damping, so the first step uses the full spawn velocity. After
        // ten ticks, 0.85^10 leaves about 0.2 of it.
        method_3069(field_3852, field_3869, field_3850);
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;

        float life = (float) field_3866 / field_3847;
        // Fast growth, fading at a quadratic rate.
        method_3087(startScale * (1.0f + life * 3.2f));
        // The quadratic fade keeps the ring bright early on: at life 0.5 the alpha is still 0.75,
        // and it reaches 0 only on the last update.
        field_3841 = Math.max(0.0f, 1.0f - life * life);
        field_3857 = field_3839;
        field_3839 += 0.08f;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }
}
