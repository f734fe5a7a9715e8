/*
 * Maps the mouse position across the slider's width to a whole FOV from 30 to 100 and writes it
 * straight into the options value. Drawing reads the value back from the options every frame, so
 * the fill and label also follow changes made elsewhere. The label texture is rebuilt only when
 * the rounded value differs from lastShown, and close frees the current one.
 */
package com.veltavia.menu;

import java.awt.Font;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/**
 * Eigener FOV-Slider aus flach gezeichneten Rechtecken. Liest/schreibt direkt den FOV
 * in den Minecraft-Optionen; Beschriftung per AWT/SystemText.
 */
public class NichtmcFovSlider extends class_339 {

    private static final int COLOR_BG = 0xFF1E1E1E;
    private static final int COLOR_FILL = 0xFF4A6BD6;
    private static final int COLOR_BORDER = 0xFF6A6A6A;
    private static final int COLOR_BORDER_HOVER = 0xFFFFFFFF;
    private static final int COLOR_TEXT = 0xFFE8E8E8;

    private static final double MIN_FOV = 30.0;
    private static final double MAX_FOV = 100.0;

    private static final Font FONT = new Font("Arial", Font.PLAIN, 16);

    private final class_315 options;
    private SystemText label;
    /**
     * Starts at -1, so the first draw replaces the label made in the constructor.
     */
    private int lastShown = -1;

    public NichtmcFovSlider(int x, int y, int width, int height, class_315 options) {
        super(x, y, width, height, class_2561.method_43470("FOV"));
        this.options = options;
        this.label = SystemText.render(fovText(), FONT, COLOR_TEXT);
    }

    private double fov() {
        return options.method_41808().method_41753();
    }

    private String fovText() {
        return "FOV: " + (int) Math.round(fov());
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // Click and drag both use only the x coordinate.
        setFromMouse(mouseX);
    }

    @Override
    protected void method_25349(double mouseX, double mouseY, double dx, double dy) {
        setFromMouse(mouseX);
    }

    private void setFromMouse(double mouseX) {
        // Takes the fraction of the width left of the mouse, clamps it to 0..1 and scales it onto
        // the FOV range. At x 100, width 300 and mouse x 250, p is 0.5 and the FOV becomes 30 +
        // 0.5 * 70 = 65. A mouse left of the slider gives 30.
        double p = (mouseX - method_46426()) / method_25368();
        if (p < 0.0) p = 0.0;
        if (p > 1.0) p = 1.0;
        options.method_41808().method_41748((int) Math.round(MIN_FOV + p * (MAX_FOV - MIN_FOV)));
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int left = method_46426();
        int top = method_46427();
        int right = method_46426() + method_25368();
        int bottom = method_46427() + method_25364();

        context.method_25294(left, top, right, bottom, COLOR_BG);
        // Reverses the same mapping: FOV 65 on width 300 gives p 0.5 and a 150-pixel fill. A value
        // under 30 gives a negative width, which the check below skips.
        double p = (fov() - MIN_FOV) / (MAX_FOV - MIN_FOV);
        int fillW = (int) (method_25368() * p);
        if (fillW > 0) context.method_25294(left, top, left + fillW, bottom, COLOR_FILL);

        // The border strips are drawn after the fill, so the fill cannot cover them.
        int border = method_49606() ? COLOR_BORDER_HOVER : COLOR_BORDER;
        context.method_25294(left, top, right, top + 1, border);
        context.method_25294(left, bottom - 1, right, bottom, border);
        context.method_25294(left, top, left + 1, bottom, border);
        context.method_25294(right - 1, top, right, bottom, border);

        int shown = (int) Math.round(fov());
        if (shown != lastShown) {
            lastShown = shown;
            label.close();
            label = SystemText.render(fovText(), FONT, COLOR_TEXT);
        }
        label.drawCentered(context, left, top, method_25368(), method_25364());
    }

    /**
     * Owners must call this, because the label holds a texture of its own that is only freed here.
     */
    public void close() {
        label.close();
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }
}
