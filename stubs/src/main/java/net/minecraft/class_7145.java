// Stand-in for Minecraft 1.20.1 WorldPreset (class_7145): its dimensions' generators.
package net.minecraft;

import java.util.Map;
import java.util.function.Supplier;

public class class_7145 {
    private final Supplier<class_2794> overworld;

    public class_7145(Supplier<class_2794> overworld) {
        this.overworld = overworld;
    }

    /**
     * Only the overworld; real presets map every dimension.
     */
    public class_7723 method_45546() {
        return new class_7723(Map.of("overworld", overworld.get()));
    }
}
