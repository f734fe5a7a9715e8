// Stand-in for Minecraft 1.20.1 RenderSystem: keeps the render state that the frame's draws and `status` report.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5944;
import net.minecraft.class_6854;

public final class RenderSystem {
    private static final class_4587 MODEL_VIEW = new class_4587();
    private static final class_2960[] SHADER_TEXTURES = new class_2960[12];
    public static final float[] CLEAR_COLOR = {0, 0, 0, 0};
    public static float fogStart;
    public static float fogEnd;

    private RenderSystem() {
    }

    public static class_2960 getShaderTexture(int slot) {
        return SHADER_TEXTURES[slot];
    }

    public static void setShaderTexture(int slot, class_2960 id) {
        SHADER_TEXTURES[slot] = id;
    }

    /**
     * Ignores the colour, unlike Minecraft's RenderSystem, which stores it as the shader colour.
     */
    public static void setShaderColor(float r, float g, float b, float a) {
    }

    public static void clearColor(float r, float g, float b, float a) {
        set(CLEAR_COLOR, r, g, b, a);
    }

    public static void setShaderFogColor(float r, float g, float b, float a) {
    }

    public static void setShaderFogColor(float r, float g, float b) {
        setShaderFogColor(r, g, b, 1.0f);
    }

    public static void setShaderFogStart(float start) {
        fogStart = start;
    }

    public static void setShaderFogEnd(float end) {
        fogEnd = end;
    }

    public static void setShaderFogShape(class_6854 shape) {
    }

    public static class_4587 getModelViewStack() {
        return MODEL_VIEW;
    }

    /**
     * Calls the supplier at once and discards the shader, where Minecraft keeps it as the current
     * shader.
     */
    public static void setShader(Supplier<class_5944> shader) {
        shader.get();
    }

    /** No GPU here: the calls that only switch GL state do nothing. */
    public static void applyModelViewMatrix() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }

    public static void depthMask(boolean mask) {
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }

    private static void set(float[] to, float r, float g, float b, float a) {
        to[0] = r;
        to[1] = g;
        to[2] = b;
        to[3] = a;
    }
}
