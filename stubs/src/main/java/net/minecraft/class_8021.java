// Stand-in for Minecraft 1.20.1 Widget (class_8021): a positioned rectangle.
package net.minecraft;

public interface class_8021 {
    int method_46426();

    int method_46427();

    int method_25368();

    int method_25364();
}
