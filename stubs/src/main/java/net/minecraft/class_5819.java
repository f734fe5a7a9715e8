// Stand-in for Minecraft 1.20.1 Random (class_5819), backed by java.util.Random.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    /**
     * There is no check for concurrent use here, unlike the real create(), whose random crashes on
     * it.
     */
    static class_5819 method_43047() {
        Random r = new Random();
        return new class_5819() {
            public int method_43048(int bound) {
                return r.nextInt(bound);
            }

            public float method_43057() {
                return r.nextFloat();
            }

            public double method_43058() {
                return r.nextDouble();
            }
        };
    }

    int method_43048(int bound);

    float method_43057();

    double method_43058();
}
