// Stand-in for Minecraft 1.20.1 ParticleManager (class_702): factories by raw type id, live particles, the particle atlas.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_702 {
    private final Int2ObjectMap<class_707<?>> field_3835 = new Int2ObjectOpenHashMap<>();
    private final Map<class_2960, class_4002> field_18300 = new HashMap<>();
    private final class_1059 field_18301 = new class_1059();
    private final List<class_703> particles = new ArrayList<>();
    private class_638 world;

    /**
     * Registers no factories, unlike the game, which fills field_3835 with the vanilla ones here.
     */
    public class_702(class_638 world, class_1060 textureManager) {
        this.world = world;
    }

    public void method_3045(class_638 world) {
        this.world = world;
        particles.clear();
    }

    @SuppressWarnings("unchecked")
    public class_703 method_3056(class_2394 parameters, double x, double y, double z,
                                 double velocityX, double velocityY, double velocityZ) {
        class_707<class_2394> factory = (class_707<class_2394>) field_3835.get(class_7923.field_41180.method_10206(parameters.method_10295()));
        if (factory == null) return null;
        class_703 particle = factory.method_3090(parameters, world, x, y, z, velocityX, velocityY, velocityZ);
        // Added at once; the game queues it until its next tick.
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void method_3057() {
        particles.forEach(class_703::method_3070);
        particles.removeIf(p -> !p.method_3086());
    }

    public List<class_703> particles() {
        return particles;
    }
}
