/*
 * Takes over the title screen by cancelling its init and render. In their place it draws three
 * stacked buttons over a black fill: start a new world, open the options screen, and quit. The
 * buttons are closed at the start of each init and again by the removed hook, so their resources
 * are released whether the screen is rebuilt or left.
 */
package com.veltavia.menu.mixin;

import com.veltavia.menu.NichtmcButton;
import com.veltavia.menu.NichtmcOptionsScreen;
import com.veltavia.menu.WorldStarter;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Ersetzt komplett das normale Hauptmenü.
 * Hintergrund schwarz, drei eigene Buttons integriert.
 */
@Mixin(class_442.class)
public abstract class TitleScreenMixin extends class_437 {

    private static final int BUTTON_WIDTH = 220;
    private static final int BUTTON_HEIGHT = 24;
    private static final int BUTTON_GAP = 6;

    private NichtmcButton nichtmc$playButton;
    private NichtmcButton nichtmc$optionsButton;
    private NichtmcButton nichtmc$quitButton;

    protected TitleScreenMixin() {
        super(class_2561.method_43470("nichtmc"));
    }

    @Inject(method = "init", at = @At("HEAD"), cancellable = true)
    private void nichtmc$customInit(CallbackInfo ci) {
        // Alte Buttons entsorgen
        nichtmc$closeTextures();

        // Beim Öffnen des Menüs alte Adam-Welten löschen
        WorldStarter.deleteAdamWorlds(this.field_22787);

        // The left edge that centres the buttons on the screen.
        int leftX = this.field_22789 / 2 - BUTTON_WIDTH / 2;
        // Three buttons and two gaps take 3*24 + 2*6 = 84 pixels, so subtracting 42 centres the
        // block; at height 240 the buttons start at 78, 108 and 138.
        int startY = this.field_22790 / 2 - 42;

        nichtmc$playButton = new NichtmcButton(
                leftX, startY, BUTTON_WIDTH, BUTTON_HEIGHT,
                class_2561.method_43470("Spiel"),
                button -> WorldStarter.startNewWorld(this.field_22787)
        );

        // The double cast through Object lets the mixin hand itself to the options screen as the
        // title screen it replaces.
        nichtmc$optionsButton = new NichtmcButton(
                leftX, startY + BUTTON_HEIGHT + BUTTON_GAP, BUTTON_WIDTH, BUTTON_HEIGHT,
                class_2561.method_43470("Einstellungen"),
                button -> this.field_22787.method_1507(new NichtmcOptionsScreen((class_442) (Object) this))
        );

        // The offset 60 is two steps of height plus gap (2 * 30), which places this button
        // directly under the options button.
        nichtmc$quitButton = new NichtmcButton(
                leftX, startY + 60, BUTTON_WIDTH, BUTTON_HEIGHT,
                class_2561.method_43470("Verlassen"),
                button -> this.field_22787.method_1490()
        );

        // Registering the buttons as children lets the screen route input to them. They are still
        // drawn by hand in the render hook, because that hook cancels the vanilla render.
        this.method_37063(nichtmc$playButton);
        this.method_37063(nichtmc$optionsButton);
        this.method_37063(nichtmc$quitButton);

        // Cancelling skips the vanilla init, so none of its own widgets are added.
        ci.cancel();
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void nichtmc$customRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Schwarzer Hintergrund
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);
        // Custom Buttons rendern
        if (nichtmc$playButton != null) {
            // The three fields are set and cleared together, so the null check on one covers all
            // three; it fails before init and after removal.
            nichtmc$playButton.method_25394(context, mouseX, mouseY, delta);
            nichtmc$optionsButton.method_25394(context, mouseX, mouseY, delta);
            nichtmc$quitButton.method_25394(context, mouseX, mouseY, delta);
        }
        ci.cancel();
    }

    @Inject(method = "removed", at = @At("HEAD"))
    private void nichtmc$customRemoved(CallbackInfo ci) {
        nichtmc$closeTextures();
    }

    private void nichtmc$closeTextures() {
        // Nulling each field after close means a second call, such as removed followed by init,
        // never closes the same button twice.
        if (nichtmc$playButton != null) { nichtmc$playButton.close(); nichtmc$playButton = null; }
        if (nichtmc$optionsButton != null) { nichtmc$optionsButton.close(); nichtmc$optionsButton = null; }
        if (nichtmc$quitButton != null) { nichtmc$quitButton.close(); nichtmc$quitButton = null; }
    }
}
