// Stand-in for Minecraft 1.20.1 GameOptions (class_315): FOV 70, first person.
package net.minecraft;

public class class_315 {
    private final class_7172<Integer> fov = new class_7172<>(70);
    private class_5498 perspective = class_5498.field_26664;

    public class_7172<Integer> method_41808() {
        return fov;
    }

    public class_5498 method_31044() {
        return perspective;
    }

    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }
}
