// Stand-in for Minecraft 1.20.1 SpriteAtlasTexture (class_1059): a sprite for every PNG under assets/<ns>/textures/.
package net.minecraft;

public class class_1059 extends class_1044 {
    private static final class_1058 MISSING = new class_1058(new class_2960("minecraft", "missingno"));

    public class_1058 method_4608(class_2960 id) {
        String png = "assets/" + id.method_12836() + "/textures/" + id.method_12832() + ".png";
        return ClassLoader.getSystemResource(png) != null ? new class_1058(id) : MISSING;
    }
}
