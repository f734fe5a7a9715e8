// Stand-in for Minecraft 1.20.1 GeneratorOptions (class_5285): the void world needs no seed.
package net.minecraft;

public class class_5285 {
    public static class_5285 method_45541() {
        return new class_5285();
    }
}
