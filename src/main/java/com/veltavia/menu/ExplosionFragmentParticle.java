/*
 * Falling explosion chunk. Each tick it adds a 0.04 downward pull, moves, then damps all velocity
 * by 0.9. It lives 16–25 ticks with a start scale of 0.2–0.45, and shrinks to a quarter of that
 * while fading and spinning. It is removed early once its y drops below -3.
 */
package com.veltavia.menu;

import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;

/** Flying chunks that fall, spin and fade out. */
public class ExplosionFragmentParticle extends class_4003 {

    private final float startScale;
    private final double rotSpeed;

    protected ExplosionFragmentParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 provider) {
        super(world, x, y, z);
        method_18140(provider);
        method_34753(vx, vy, vz);
        field_28786 = 0.9f;
        field_3847 = 16 + field_3840.method_43048(10);
        startScale = 0.2f + field_3840.method_43057() * 0.25f;
        method_3087(startScale);
        // The spin rate per tick lies between -0.3 and 0.3, and the starting angle is random
        // within one full turn.
        rotSpeed = (field_3840.method_43058() - 0.5) * 0.6;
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

        // Gravity comes before the move and the damping after it. A chunk starting at rest falls
        // 0.04 on its first tick, leaving a vertical speed of -0.036.
        field_3869 -= 0.04;
        method_3069(field_3852, field_3869, field_3850);
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;

        // Once it falls below the floor, disappear completely.
        if (this.field_3854 < -3.0) {
            method_3085();
            return;
        }

        // Fade away while shrinking and spinning.
        float life = (float) field_3866 / field_3847;
        method_3087(startScale * (1.0f - life * 0.75f));
        field_3841 = Math.max(0.0f, 1.0f - life);
        // The old angle is kept before the spin is added, so the previous and current rotation
        // both stay available.
        field_3857 = field_3839;
        field_3839 += rotSpeed;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }
}
