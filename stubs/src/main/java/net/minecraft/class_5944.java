// Stand-in for Minecraft 1.20.1 ShaderProgram (class_5944): a name only, no GPU here.
package net.minecraft;

public class class_5944 implements AutoCloseable {
    final String name;

    class_5944(String name) {
        this.name = name;
    }

    @Override
    public void close() {
    }
}
