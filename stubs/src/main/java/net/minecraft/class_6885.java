// Stand-in for Minecraft 1.20.1 RegistryEntryList (class_6885) and its Direct list (class_6886).
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public interface class_6885<T> extends Iterable<class_6880<T>> {
    static <T> class_6886<T> method_40242(List<? extends class_6880<T>> entries) {
        return new class_6886<>(List.copyOf(entries));
    }

    class class_6886<T> implements class_6885<T> {
        private final List<class_6880<T>> entries;

        class_6886(List<class_6880<T>> entries) {
            this.entries = entries;
        }

        @Override
        public Iterator<class_6880<T>> iterator() {
            return entries.iterator();
        }
    }
}
