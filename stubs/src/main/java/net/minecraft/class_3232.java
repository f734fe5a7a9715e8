// Stand-in for Minecraft 1.20.1 FlatChunkGeneratorConfig (class_3232): layers of blocks from y 0 up.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_3232 {
    private final List<class_2248> layers = new ArrayList<>();
    private final List<class_2680> layerBlocks = new ArrayList<>();

    /**
     * All arguments are ignored here, unlike the real config.
     */
    public class_3232(Optional<class_6885<?>> structureOverrides, class_6880<class_1959> biome, List<?> features) {
    }

    /** Host: the plain flat preset's layers. */
    public class_3232 with(class_2248... blocks) {
        layers.addAll(List.of(blocks));
        method_14330();
        return this;
    }

    public void method_14330() {
        layerBlocks.clear();
        for (class_2248 block : layers) layerBlocks.add(block.method_9564());
    }

    public List<class_2680> layerBlocks() {
        return layerBlocks;
    }
}
