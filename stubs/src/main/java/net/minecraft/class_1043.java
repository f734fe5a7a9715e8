// Stand-in for Minecraft 1.20.1 NativeImageBackedTexture (class_1043).
package net.minecraft;

public class class_1043 extends class_1044 {
    private final class_1011 image;

    public class_1043(class_1011 image) {
        this.image = image;
    }

    public class_1011 image() {
        return image;
    }

    @Override
    public void close() {
        // Keeps its GL id, which Minecraft clears on close.
        image.close();
    }
}
