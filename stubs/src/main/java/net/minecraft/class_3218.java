// Stand-in for Minecraft 1.20.1 ServerWorld (class_3218): spawn, weather countdown and time of day.
package net.minecraft;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private class_2338 spawn = new class_2338(0, 0, 0);
    private int clearWeatherTime;

    public class_3218(MinecraftServer server, List<class_2680> layers) {
        super(layers);
        this.server = server;
    }

    /**
     * The angle is dropped here, unlike the real ServerWorld, which keeps it.
     */
    public void method_8554(class_2338 pos, float angle) {
        spawn = pos;
    }

    public class_2338 spawn() {
        return spawn;
    }

    public int clearWeatherTime() {
        return clearWeatherTime;
    }

    /**
     * rainDuration and thundering are ignored here, unlike the real ServerWorld, which stores all
     * four.
     */
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearDuration;
        this.raining = raining;
    }

    public void method_29199(long time) {
        timeOfDay = time;
    }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        method_39501();
        if (server.method_3767().method_20746(class_1928.field_19396).method_20753()) timeOfDay++;
    }

    /** Clear weather counts down; at 0 the rain starts. */
    private void method_39501() {
        if (!server.method_3767().method_20746(class_1928.field_19406).method_20753()) return;
        if (clearWeatherTime > 0 && --clearWeatherTime == 0) raining = true;
    }
}
