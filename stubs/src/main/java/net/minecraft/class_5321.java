// Stand-in for Minecraft 1.20.1 RegistryKey (class_5321): a registry id and a value id.
package net.minecraft;

public class class_5321<T> {
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    /** Host: the key of a registry itself. */
    public static <T> class_5321<class_2378<T>> ofRegistry(String path) {
        return new class_5321<>(new class_2960("minecraft", "root"), new class_2960("minecraft", path));
    }

    /** Host: the key of a value in a registry. */
    public static <T> class_5321<T> of(class_5321<? extends class_2378<T>> registry, String path) {
        return new class_5321<>(registry.value, new class_2960("minecraft", path));
    }

    public class_2960 value() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Keys are equal by value here; real keys are interned and compared by identity.
        return o instanceof class_5321<?> k && k.registry.equals(registry) && k.value.equals(value);
    }

    @Override
    public int hashCode() {
        return registry.hashCode() * 31 + value.hashCode();
    }
}
