package com.veltavia.menu;

import java.awt.Font;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Einstellungsmenue der nichtmc-Demo im schwarzen, minimalistischen Stil: einzige
 * Einstellung ist der FOV-Slider, dazu ein Zurueck-Button.
 */
public class NichtmcOptionsScreen extends class_437 {

    private static final Font TITLE_FONT = new Font("Arial", Font.BOLD, 28);

    private final class_437 parent;

    private SystemText titleLabel;
    private NichtmcFovSlider fovSlider;
    private NichtmcButton backButton;

    public NichtmcOptionsScreen(class_437 parent) {
        super(class_2561.method_43470("Einstellungen"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Init can run again on resize, so the old title texture is freed before a new one is
        // rendered.
        if (titleLabel != null) titleLabel.close();
        titleLabel = SystemText.render("EINSTELLUNGEN", TITLE_FONT, 0xFFFFFFFF);

        int sliderWidth = 300;
        int sliderX = this.field_22789 / 2 - sliderWidth / 2;
        // The slider is 28 px high and placed vertically centred, 14 px above and 14 px below the
        // middle.
        int sliderY = this.field_22790 / 2 - 14;

        // Slider and button are new on each init, so the old ones' label textures are freed first.
        if (fovSlider != null) fovSlider.close();
        if (backButton != null) backButton.close();
        fovSlider = new NichtmcFovSlider(sliderX, sliderY, sliderWidth, 28, this.field_22787.field_1690);

        backButton = new NichtmcButton(this.field_22789 / 2 - 110, sliderY + 70, 220, 26,
                class_2561.method_43470("Zurueck"), button -> method_25419());

        this.method_37063(fovSlider);
        this.method_37063(backButton);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);
        if (titleLabel != null) {
            titleLabel.drawCentered(context, 0, this.field_22790 / 2 - 90, this.field_22789, 40);
        }
        // The background and title are drawn before the super call, so the widgets appear on top
        // of them.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        if (titleLabel != null) { titleLabel.close(); titleLabel = null; }
        if (fovSlider != null) { fovSlider.close(); fovSlider = null; }
        if (backButton != null) { backButton.close(); backButton = null; }
        // Going back frees the title, slider and button and returns to the parent screen that
        // was given to the constructor.
        this.field_22787.method_1507(parent);
    }
}
