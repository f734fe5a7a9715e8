package com.veltavia.menu;

import java.awt.Font;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Ladebildschirm der nichtmc-Demo: schwarzer Hintergrund mit dem Text "Loading".
 * Schliesst sich, sobald eine Welt geladen ist.
 */
public class NichtmcLoadingScreen extends class_437 {

    private static final Font LOADING_FONT = new Font("Arial", Font.PLAIN, 26);

    private SystemText loadingLabel;

    public NichtmcLoadingScreen() {
        super(class_2561.method_43470("nichtmc"));
    }

    @Override
    protected void method_25426() {
        // Init can run more than once, for example on resize, so the previous texture is freed
        // first.
        if (loadingLabel != null) loadingLabel.close();
        loadingLabel = SystemText.render("Loading", LOADING_FONT, 0xFFE8E8E8);
    }

    @Override
    public void method_25393() {
        // Sobald eine Welt geladen ist, den Ladebildschirm schliessen
        if (field_22787.field_1687 != null) {
            // Setting the screen to null closes this screen.
            field_22787.method_1507(null);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // An opaque black fill covers the whole screen before the label is drawn.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);
        if (loadingLabel != null) {
            loadingLabel.drawCentered(context, 0, 0, this.field_22789, this.field_22790);
        }
    }

    @Override
    public void method_25432() {
        // The texture is freed when the screen is removed, and the field is cleared so it cannot
        // be closed twice.
        if (loadingLabel != null) { loadingLabel.close(); loadingLabel = null; }
    }
}
