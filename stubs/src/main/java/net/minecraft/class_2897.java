// Stand-in for Minecraft 1.20.1 FlatChunkGenerator (class_2897).
package net.minecraft;

import java.util.List;

public class class_2897 extends class_2794 {
    private final class_3232 config;

    public class_2897(class_3232 config) {
        this.config = config;
    }

    @Override
    public List<class_2680> layers() {
        return config.layerBlocks();
    }
}
