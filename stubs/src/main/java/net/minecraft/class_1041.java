// Stand-in for Minecraft 1.20.1 Window (class_1041): a fixed 854x480 window at GUI scale 1.
package net.minecraft;

public final class class_1041 {
    public int method_4486() {
        return 854;
    }

    public int method_4502() {
        return 480;
    }
}
