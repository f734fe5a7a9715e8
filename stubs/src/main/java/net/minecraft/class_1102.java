// Stand-in for Minecraft 1.20.1 AbstractSoundInstance (class_1102).
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected final class_2960 id;
    protected float field_5442 = 1.0f;
    protected float field_5441 = 1.0f;
    protected double field_5439;
    protected double field_5450;
    protected double field_5449;
    protected boolean field_5446;
    protected int field_5451;
    protected class_1113.class_1114 field_5440 = class_1113.class_1114.field_5476;

    /**
     * Category and random are dropped; Minecraft keeps both and scales volume and pitch by the
     * chosen sound's own settings.
     */
    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) {
        this.id = sound.method_14833();
    }

    @Override
    public class_2960 method_4775() {
        return id;
    }

    @Override
    public double method_4784() {
        return field_5439;
    }

    @Override
    public double method_4779() {
        return field_5450;
    }

    @Override
    public double method_4778() {
        return field_5449;
    }

    @Override
    public float volume() {
        return field_5442;
    }

    @Override
    public float pitch() {
        return field_5441;
    }

    @Override
    public boolean repeats() {
        return field_5446;
    }
}
