// Stand-in for Minecraft 1.20.1 SoundManager (class_1144): hands sounds to the sound system; one-shot sounds end with the tick.
package net.minecraft;

import java.util.List;

public class class_1144 {
    private final class_1140 soundSystem = new class_1140();

    public void method_4873(class_1113 sound) {
        soundSystem.method_4854(sound);
    }

    public void method_4870(class_1113 sound) {
        soundSystem.playing.remove(sound);
    }

    public boolean method_4877(class_1113 sound) {
        return soundSystem.playing.contains(sound);
    }

    /** Host: drops the sounds that have finished. */
    public void tick() {
        soundSystem.playing.removeIf(sound -> !sound.repeats());
    }

    public List<class_1113> playing() {
        return soundSystem.playing;
    }
}
