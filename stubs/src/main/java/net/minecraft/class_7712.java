// Stand-in for Minecraft 1.20.1 DataConfiguration (class_7712): data packs and features by name.
package net.minecraft;

import java.util.List;
import java.util.Set;

public record class_7712(List<String> dataPacks, Set<String> enabledFeatures) {
    public static final class_7712 field_40260 = new class_7712(List.of("vanilla"), Set.of("vanilla"));
}
