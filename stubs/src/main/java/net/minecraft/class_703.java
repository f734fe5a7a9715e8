// Stand-in for Minecraft 1.20.1 Particle (class_703): position, velocity, age, scale and alpha.
package net.minecraft;

public abstract class class_703 {
    protected double field_3858;
    protected double field_3838;
    protected double field_3856;
    protected double field_3874;
    protected double field_3854;
    protected double field_3871;
    protected double field_3852;
    protected double field_3869;
    protected double field_3850;
    protected float field_28786 = 0.98f;
    protected int field_3866;
    protected int field_3847 = 20;
    protected float field_3841 = 1.0f;
    protected float field_3839;
    protected float field_3857;
    protected final class_5819 field_3840 = class_5819.method_43047();
    protected float scale = 1.0f;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3874 = this.field_3858 = x;
        this.field_3854 = this.field_3838 = y;
        this.field_3871 = this.field_3856 = z;
    }

    public void method_34753(double velocityX, double velocityY, double velocityZ) {
        field_3852 = velocityX;
        field_3869 = velocityY;
        field_3850 = velocityZ;
    }

    /** Plain: sets the size factor. */
    public class_703 method_3087(float scale) {
        this.scale = scale;
        return this;
    }

    /**
     * Only shifts the position; the game also collides with blocks and moves the bounding box.
     */
    public void method_3069(double dx, double dy, double dz) {
        field_3874 += dx;
        field_3854 += dy;
        field_3871 += dz;
    }

    /** Plain: ages the particle; the mod's particles move themselves. */
    public void method_3070() {
        // The game's tick also applies gravity, moves by velocity and scales it by field_28786.
        if (field_3866++ >= field_3847) method_3085();
    }

    public void method_3085() {
        dead = true;
    }

    public boolean method_3086() {
        return !dead;
    }

    public abstract class_3999 method_18122();

    public float scale() {
        return scale;
    }

    public float alpha() {
        return field_3841;
    }

    public int maxAge() {
        return field_3847;
    }
}
