// Stand-in for Minecraft 1.20.1 SpriteBillboardParticle (class_4003): a particle drawn with one sprite.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    protected class_1058 sprite;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected void method_18140(class_4002 spriteProvider) {
        sprite = spriteProvider.method_18139(field_3840);
    }

    public class_1058 sprite() {
        return sprite;
    }
}
