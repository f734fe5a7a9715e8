// Stand-in for Minecraft 1.20.1 Registry (class_2378).
package net.minecraft;

public interface class_2378<T> extends class_2359<T> {
    /**
     * Works only on class_2370 here; Minecraft accepts any mutable registry.
     */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((class_2370<V>) registry).add(id, entry);
        return entry;
    }

    class_6880.class_6883<T> method_40290(class_5321<T> key);
}
