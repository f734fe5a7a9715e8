// Stand-in for Minecraft 1.20.1 GlStateManager: no GPU here, the GL calls do nothing.
package com.mojang.blaze3d.platform;

public final class GlStateManager {
    private GlStateManager() {
    }

    public static void _bindTexture(int texture) {
    }

    public static void _texParameter(int target, int name, int value) {
    }
}
