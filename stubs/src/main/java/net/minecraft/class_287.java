// Stand-in for Minecraft 1.20.1 BufferBuilder (class_287): collects the vertex positions of one draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_287 implements class_4588 {
    class_293.class_5596 mode;
    final List<double[]> vertices = new ArrayList<>();

    public void method_1328(class_293.class_5596 drawMode, class_293 format) {
        mode = drawMode;
        vertices.clear();
    }

    @Override
    public class_4588 method_22912(double x, double y, double z) {
        vertices.add(new double[]{x, y, z});
        return this;
    }

    /**
     * Texture coordinates and colours are dropped here; only vertex positions are recorded.
     */
    @Override
    public class_4588 method_22913(float u, float v) {
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        return this;
    }

    @Override
    public void method_1344() {
    }
}
