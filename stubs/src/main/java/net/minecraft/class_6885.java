// Stand-in for Minecraft 1.20.1 RegistryEntryList (class_6885) and its Direct list (class_6886).
package net.minecraft;

import java.util.List;

public interface class_6885<T> {
    /**
     * Entries are dropped here; Minecraft's list keeps them.
     */
    static <T> class_6886<T> method_40242(List<? extends class_6880<T>> entries) {
        return new class_6886<>();
    }

    class class_6886<T> implements class_6885<T> {
        class_6886() {
        }
    }
}
