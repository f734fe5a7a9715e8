// Stand-in for Minecraft 1.20.1 GeneratorOptions (class_5285): a world seed.
package net.minecraft;

import java.util.Random;

public class class_5285 {
    private final long seed;

    private class_5285(long seed) {
        this.seed = seed;
    }

    public static class_5285 method_45541() {
        return new class_5285(new Random().nextLong());
    }
}
