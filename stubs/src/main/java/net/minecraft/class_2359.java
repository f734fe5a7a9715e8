// Stand-in for Minecraft 1.20.1 IndexedIterable (class_2359).
package net.minecraft;

public interface class_2359<T> {
    int method_10206(T value);
}
