// Stand-in for Minecraft 1.20.1 Tessellator (class_289): each draw() records mode, shader texture and vertices for the frame.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

public class class_289 {
    private static final class_289 INSTANCE = new class_289();
    /** Host: the draws of the frame being drawn. */
    public static final List<Draw> FRAME = new ArrayList<>();
    private final class_287 buffer = new class_287();

    public record Draw(String mode, class_2960 texture, List<double[]> vertices) {
    }

    public static class_289 method_1348() {
        return INSTANCE;
    }

    public class_287 method_1349() {
        return buffer;
    }

    public void method_1350() {
        FRAME.add(new Draw(buffer.mode.toString(), RenderSystem.getShaderTexture(0), List.copyOf(buffer.vertices)));
        buffer.vertices.clear();
    }
}
