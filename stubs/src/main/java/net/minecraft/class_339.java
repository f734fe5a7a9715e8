// Stand-in for Minecraft 1.20.1 ClickableWidget (class_339): bounds, hover, click and drag.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    private final int x;
    private final int y;
    protected int width;
    protected int height;
    protected boolean hovered;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = method_25361(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);

    protected void method_37021(class_6382 builder) {
    }

    public void method_25348(double mouseX, double mouseY) {
    }

    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Button 0 inside the bounds always counts here: there is no active or visible check and
        // no click sound, unlike the real ClickableWidget.
        if (button != 0 || !method_25361(mouseX, mouseY)) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Any button drags here, while the real widget needs button 0.
        method_25349(mouseX, mouseY, deltaX, deltaY);
        return true;
    }

    protected boolean method_25361(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean method_49606() {
        return hovered;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }
}
