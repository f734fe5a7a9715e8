// Stand-in for Minecraft 1.20.1 WorldRenderer (class_761): plain sky and block-outline draws.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import org.joml.Matrix4f;

public class class_761 {
    private static final class_2960 VANILLA_SKY = new class_2960("minecraft", "textures/environment/sun.png");

    /**
     * Draws only the sky and, if asked, an outline at the origin; the game also draws terrain,
     * entities and particles.
     */
    public void method_22710(class_4587 matrices, float tickDelta, long limitTime, boolean renderBlockOutline,
                             class_4184 camera, class_757 gameRenderer, class_765 lightmap, Matrix4f projection) {
        method_3257(matrices, projection, tickDelta, camera, false, () -> { });
        if (renderBlockOutline) {
            class_2338 pos = new class_2338(0, 0, 0);
            method_22712(matrices, class_289.method_1348().method_1349(), null, 0, 0, 0, pos, class_2246.AIR.method_9564());
        }
    }

    public void method_3257(class_4587 matrices, Matrix4f projection, float tickDelta, class_4184 camera,
                            boolean thickFog, Runnable fogCallback) {
        RenderSystem.setShaderTexture(0, VANILLA_SKY);
        draw(class_293.class_5596.field_27382, 4);
    }

    private void method_22712(class_4587 matrices, class_4588 vertices, class_1297 entity, double cameraX,
                              double cameraY, double cameraZ, class_2338 pos, class_2680 state) {
        RenderSystem.setShaderTexture(0, null);
        draw(class_293.class_5596.field_27377, 2);
    }

    private static void draw(class_293.class_5596 mode, int count) {
        class_287 buffer = class_289.method_1348().method_1349();
        buffer.method_1328(mode, class_290.field_1575);
        for (int i = 0; i < count; i++) buffer.method_22912(i, 0, 0).method_1344();
        class_289.method_1348().method_1350();
    }
}
