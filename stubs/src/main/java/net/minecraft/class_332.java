// Stand-in for Minecraft 1.20.1 DrawContext (class_332): draws GUI rectangles and textures into the frame image.
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_332 {
    private final class_310 client;
    private final BufferedImage target;

    public class_332(class_310 client, BufferedImage target) {
        this.client = client;
        this.target = target;
    }

    /**
     * Coordinates go straight to image pixels here, while the real DrawContext first transforms
     * them by its matrix stack.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        for (int y = Math.max(0, Math.min(y1, y2)); y < Math.min(target.getHeight(), Math.max(y1, y2)); y++) {
            for (int x = Math.max(0, Math.min(x1, x2)); x < Math.min(target.getWidth(), Math.max(x1, x2)); x++) {
                blend(x, y, color);
            }
        }
    }

    /** The texture region is scaled to the target rectangle; each target pixel averages the texels it covers. */
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        class_1011 img = client.method_1531().image(texture);
        if (img == null || width <= 0 || height <= 0) return;
        double sx = (double) img.width() / textureWidth;
        double sy = (double) img.height() / textureHeight;
        for (int ty = Math.max(0, y); ty < Math.min(target.getHeight(), y + height); ty++) {
            int v0 = (int) ((v + (double) (ty - y) * regionHeight / height) * sy);
            int v1 = Math.max(v0 + 1, (int) ((v + (double) (ty - y + 1) * regionHeight / height) * sy));
            for (int tx = Math.max(0, x); tx < Math.min(target.getWidth(), x + width); tx++) {
                int u0 = (int) ((u + (double) (tx - x) * regionWidth / width) * sx);
                int u1 = Math.max(u0 + 1, (int) ((u + (double) (tx - x + 1) * regionWidth / width) * sx));
                long a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int py = v0; py < Math.min(v1, img.height()); py++) {
                    for (int px = u0; px < Math.min(u1, img.width()); px++) {
                        int abgr = img.method_4315(px, py);
                        int alpha = abgr >>> 24;
                        a += alpha;
                        r += (abgr & 0xFF) * alpha;
                        g += (abgr >> 8 & 0xFF) * alpha;
                        b += (abgr >> 16 & 0xFF) * alpha;
                        n++;
                    }
                }
                if (n == 0 || a == 0) continue;
                blend(tx, ty, (int) (a / n) << 24 | (int) (r / a) << 16 | (int) (g / a) << 8 | (int) (b / a));
            }
        }
    }

    private void blend(int x, int y, int argb) {
        int alpha = argb >>> 24;
        if (alpha == 0) return;
        int dst = target.getRGB(x, y);
        int out = 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            int s = argb >> shift & 0xFF;
            int d = dst >> shift & 0xFF;
            out |= (s * alpha + d * (255 - alpha)) / 255 << shift;
        }
        target.setRGB(x, y, out);
    }
}
