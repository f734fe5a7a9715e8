// Stand-in for Minecraft 1.20.1 BackgroundRenderer (class_758): plain sky-blue clear colour and near fog.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_758 {
    public static void method_3210(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness) {
        // A fixed colour; the game derives it from biome, time and weather.
        RenderSystem.clearColor(0.47f, 0.65f, 1.0f, 1.0f);
    }

    public static void method_3211(class_4184 camera, class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta) {
        RenderSystem.setShaderFogColor(0.47f, 0.65f, 1.0f, 1.0f);
        RenderSystem.setShaderFogStart(viewDistance * 0.75f);
        RenderSystem.setShaderFogEnd(viewDistance);
        RenderSystem.setShaderFogShape(class_6854.field_36351);
    }

    public enum class_4596 {
        field_20946
    }
}
