// Stand-in for Minecraft 1.20.1 TitleScreen (class_442): the plain one draws a coloured "panorama".
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43471("narrator.screen.title"));
    }

    /**
     * No buttons are added here, unlike the real TitleScreen.
     */
    @Override
    protected void method_25426() {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xFF4A7FB5);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25432() {
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
