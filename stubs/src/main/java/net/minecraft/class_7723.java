// Stand-in for Minecraft 1.20.1 DimensionOptionsRegistryHolder (class_7723): the generator of each dimension.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public record class_7723(Map<String, class_2794> dimensions) {
    public class_7723 method_45522(class_5455 registryManager, class_2794 overworldGenerator) {
        Map<String, class_2794> copy = new LinkedHashMap<>(dimensions);
        copy.put("overworld", overworldGenerator);
        return new class_7723(copy);
    }
}
