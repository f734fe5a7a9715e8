/*
 * Draws a flat button with a one-pixel border and a texture label, and passes itself to the Action
 * when pressed. Both labels, one per text color, are rendered once in the constructor, so each
 * frame only picks one by hover state. Their textures are freed only by close, which the owner
 * must call.
 */
package com.veltavia.menu;

import java.awt.Font;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/**
 * Eigener Button aus flach gezeichneten Rechtecken. Beschriftung per AWT/SystemText
 * statt mit Minecraft-Fonts.
 */
public class NichtmcButton extends class_339 {

    /**
     * Normal and hover colors come in pairs, all opaque ARGB, and the hover pair is the brighter
     * one.
     */
    private static final int COLOR_BG_NORMAL = 0xFF1E1E1E;
    private static final int COLOR_BG_HOVER = 0xFF2E2E2E;
    private static final int COLOR_BORDER_NORMAL = 0xFF6A6A6A;
    private static final int COLOR_BORDER_HOVER = 0xFFFFFFFF;
    private static final int COLOR_TEXT_NORMAL = 0xFFE8E8E8;
    private static final int COLOR_TEXT_HOVER = 0xFFFFFFFF;

    private static final Font LABEL_FONT = new Font("Arial", Font.PLAIN, 18);

    @FunctionalInterface
    public interface Action {
        void onPress(NichtmcButton button);
    }

    private final Action action;
    private final SystemText labelNormal;
    private final SystemText labelHover;

    public NichtmcButton(int x, int y, int width, int height, class_2561 message, Action action) {
        super(x, y, width, height, message);
        this.action = action;
        // The label text is read from the message once, here. Nothing in this class renders it
        // again, so later message changes do not reach the drawn label.
        this.labelNormal = SystemText.render(message.getString(), LABEL_FONT, COLOR_TEXT_NORMAL);
        this.labelHover = SystemText.render(message.getString(), LABEL_FONT, COLOR_TEXT_HOVER);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // Mouse coordinates are ignored, so any press runs the action.
        action.onPress(this);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int bg = method_49606() ? COLOR_BG_HOVER : COLOR_BG_NORMAL;
        int border = method_49606() ? COLOR_BORDER_HOVER : COLOR_BORDER_NORMAL;
        SystemText label = method_49606() ? labelHover : labelNormal;

        int left = method_46426();
        int top = method_46427();
        // Right and bottom are exclusive edges: at x 10 with width 220, right is 230, and the
        // right border strip spans 229 to 230.
        int right = method_46426() + method_25368();
        int bottom = method_46427() + method_25364();

        // The background is filled first, so the four one-pixel border strips drawn after it stay
        // on top.
        context.method_25294(left, top, right, bottom, bg);
        context.method_25294(left, top, right, top + 1, border);
        context.method_25294(left, bottom - 1, right, bottom, border);
        context.method_25294(left, top, left + 1, bottom, border);
        context.method_25294(right - 1, top, right, bottom, border);

        label.drawCentered(context, left, top, method_25368(), method_25364());
    }

    public void close() {
        labelNormal.close();
        labelHover.close();
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }
}
