// Stand-in for Minecraft 1.20.1 GameRenderer (class_757): hands out the shader the mod draws with.
package net.minecraft;

public class class_757 {
    private static final class_5944 POSITION_TEX_COLOR = new class_5944();

    public static class_5944 method_34543() {
        return POSITION_TEX_COLOR;
    }
}
