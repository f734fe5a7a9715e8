// Stand-in for Minecraft 1.20.1 Camera (class_4184): sits at the player's eyes.
package net.minecraft;

public class class_4184 {
    private class_243 pos = new class_243(0, 0, 0);

    public class_243 method_19326() {
        return pos;
    }

    public void update(class_1297 focused) {
        pos = focused.method_5836(1.0f);
    }
}
