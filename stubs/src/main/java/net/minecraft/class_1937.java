// Stand-in for Minecraft 1.20.1 World (class_1937): a block map over the generator's layers, weather and time.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements AutoCloseable {
    private final Map<Long, class_2680> blocks = new HashMap<>();
    private final List<class_2680> layers;
    protected long timeOfDay;
    protected boolean raining;

    protected class_1937(List<class_2680> layers) {
        this.layers = layers;
    }

    private static long key(class_2338 pos) {
        return ((long) pos.x() & 0x3FFFFFF) << 38 | ((long) pos.z() & 0x3FFFFFF) << 12 | pos.y() & 0xFFF;
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Flags and height limits are ignored and true always comes back; Minecraft returns false
        // outside the build height.
        blocks.put(key(pos), state);
        return true;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(key(pos));
        if (state != null) return state;
        return pos.y() >= 0 && pos.y() < layers.size() ? layers.get(pos.y()) : class_2246.AIR.method_9564();
    }

    public boolean method_8419() {
        return raining;
    }

    public long timeOfDay() {
        return timeOfDay;
    }

    public void method_8525() {
    }

    @Override
    public void close() {
    }
}
