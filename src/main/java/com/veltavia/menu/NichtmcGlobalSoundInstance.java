/*
 * Configures a sound instance by writing the inherited fields directly: volume and pitch as given,
 * attenuation off, looping as requested and the remaining fields zeroed. The two shorter
 * constructors delegate to the full one with pitch 1.0 and looping false.
 */
package com.veltavia.menu;

import net.minecraft.class_1102;
import net.minecraft.class_1113;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * Sound ohne Distanz-Daempfung, Position im Ursprung, ohne Wiederholungsverzoegerung.
 */
public final class NichtmcGlobalSoundInstance extends class_1102 {

    public NichtmcGlobalSoundInstance(class_3414 event, float volume) {
        this(event, volume, 1.0F, false);
    }

    public NichtmcGlobalSoundInstance(class_3414 event, float volume, float pitch) {
        this(event, volume, pitch, false);
    }

    public NichtmcGlobalSoundInstance(class_3414 event, float volume, float pitch, boolean looping) {
        super(event, class_3419.field_15248, class_5819.method_43047());
        this.field_5442 = volume;
        this.field_5441 = pitch;
        this.field_5440 = class_1113.class_1114.field_5478; // NONE: keine Distanz-Daempfung
        this.field_5446 = looping;
        this.field_5451 = 0;
        this.field_5439 = 0.0;
        this.field_5450 = 0.0;
        this.field_5449 = 0.0;
    }

    /** Setzt die Lautstaerke nachtraeglich, begrenzt auf 0..1. */
    public void setVolume(float volume) {
        // Unlike the constructors, this clamps: 1.5 becomes 1.0 and -0.2 becomes 0.0.
        this.field_5442 = Math.max(0.0F, Math.min(1.0F, volume));
    }
}
