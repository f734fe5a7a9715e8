// Stand-in for Minecraft 1.20.1 Sprite (class_1058): names its texture.
package net.minecraft;

public class class_1058 {
    private final class_2960 id;

    public class_1058(class_2960 id) {
        this.id = id;
    }

    public class_2960 id() {
        return id;
    }
}
