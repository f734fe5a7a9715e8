// Stand-in for Minecraft 1.20.1 AbstractTexture (class_1044).
package net.minecraft;

public abstract class class_1044 implements AutoCloseable {
    private static int nextId = 1;
    protected int glId = -1;

    public int method_4624() {
        // Ids come from a counter starting at 1, not from OpenGL.
        if (glId == -1) glId = nextId++;
        return glId;
    }

    @Override
    public void close() {
    }
}
