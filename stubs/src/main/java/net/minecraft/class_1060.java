// Stand-in for Minecraft 1.20.1 TextureManager (class_1060): dynamic textures and PNGs from assets/.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1043> textures = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    public class_2960 method_4617(String prefix, class_1043 texture) {
        int n = counters.merge(prefix, 1, Integer::sum);
        class_2960 id = new class_2960("minecraft", "dynamic/" + prefix + "_" + n);
        textures.put(id, texture);
        return id;
    }

    /** Host: the image behind an id, or null when there is none or it was closed. */
    public class_1011 image(class_2960 id) {
        class_1043 texture = textures.computeIfAbsent(id, key -> {
            String png = "assets/" + key.method_12836() + "/" + key.method_12832();
            try (InputStream in = ClassLoader.getSystemResourceAsStream(png)) {
                return in == null ? null : new class_1043(class_1011.read(in));
            } catch (IOException e) {
                return null;
            }
        });
        return texture == null || texture.image().closed() ? null : texture.image();
    }
}
