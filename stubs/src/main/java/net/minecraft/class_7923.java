// Stand-in for Minecraft 1.20.1 Registries (class_7923): the frozen particle type registry.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_2396<?>> field_41180 = new class_2370<class_2396<?>>().freeze();
}
