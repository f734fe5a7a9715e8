// Stand-in for Minecraft 1.20.1 NativeImage (class_1011): pixels kept as ABGR ints.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public final class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** Host: reads a PNG. */
    public static class_1011 read(InputStream in) throws IOException {
        BufferedImage img = ImageIO.read(in);
        class_1011 out = new class_1011(img.getWidth(), img.getHeight(), false);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int argb = img.getRGB(x, y);
                out.method_4305(x, y, (argb & 0xFF00FF00) | (argb >> 16 & 0xFF) | (argb & 0xFF) << 16);
            }
        }
        return out;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public boolean closed() {
        return pixels == null;
    }

    /**
     * No bounds check here, so an x past the row lands in the next row; Minecraft's NativeImage
     * throws IllegalArgumentException outside the image.
     */
    public void method_4305(int x, int y, int abgr) {
        pixels[y * width + x] = abgr;
    }

    public int method_4315(int x, int y) {
        return pixels[y * width + x];
    }

    @Override
    public void close() {
        pixels = null;
    }
}
