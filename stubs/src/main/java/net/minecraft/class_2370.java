// Stand-in for Minecraft 1.20.1 SimpleRegistry (class_2370): raw ids in registration order; a frozen one refuses to register.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2370<T> implements class_2378<T> {
    private final List<T> values = new ArrayList<>();
    private final Map<class_2960, T> byId = new HashMap<>();
    private boolean field_36463;

    public void add(class_2960 id, T value) {
        if (field_36463) throw new IllegalStateException("Registry is already frozen (trying to add key " + id + ")");
        // A repeated id is accepted here, adding a second raw id; Minecraft rejects duplicate
        // keys.
        values.add(value);
        byId.put(id, value);
    }

    /** Host: no more registrations. */
    public class_2370<T> freeze() {
        field_36463 = true;
        return this;
    }

    @Override
    public int method_10206(T value) {
        return values.indexOf(value);
    }

    @Override
    public class_6880.class_6883<T> method_40290(class_5321<T> key) {
        T value = byId.get(key.value());
        if (value == null) throw new IllegalStateException("Missing key " + key.value());
        return new class_6880.class_6883<>(value);
    }
}
