/*
 * Replaces the whole HUD render of class_329. Each frame it draws a crosshair texture and, once a
 * world exists, a score label. It then draws either a countdown number or a game-over pair,
 * depending on the GameState phase. SystemText objects are cached in static fields and rebuilt
 * only when the shown value changes, with the old object closed first.
 */
package com.veltavia.menu.mixin;

import com.veltavia.menu.GameState;
import com.veltavia.menu.SystemText;

import java.awt.Font;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * HUD minimal gehalten:
 * - KEIN Vanilla-HUD (Herzen, Hunger, Hotbar, XP-Balken)
 * - Fadenkreuz
 * - Score oben links
 * - Countdown: SYSTEM-Font, Weiss, mittig
 * - GAME OVER: SYSTEM-Font, Rot
 */
@Mixin(class_329.class)
public abstract class InGameHudMixin {

    /**
     * The whole 200x200 texture is drawn scaled down to 4x4 at the screen centre.
     */
    private static final class_2960 CROSSHAIR =
            new class_2960("nichtmc", "textures/crosshair.png");

    private static final Font COUNT_FONT   = new Font("Arial", Font.BOLD, 60);
    private static final Font SCORE_FONT   = new Font("Arial", Font.BOLD, 20);
    private static final Font GAMEOVER_FONT = new Font("Arial", Font.BOLD, 46);
    private static final Font GAMEOVER_SCORE_FONT = new Font("Arial", Font.BOLD, 30);

    /**
     * A label is rebuilt when its cached key differs or the label is null, so the starting key
     * matters only once a label exists.
     */
    private static int cachedScore = -1;
    private static SystemText scoreLabel = null;

    private static int cachedCount = -99;
    private static SystemText countLabel = null;

    /**
     * Latches the game-over labels, so they are rendered once with the score at that moment. It is
     * reset only in the final else branch, that is in a phase other than COUNTDOWN and GAME_OVER.
     */
    private static boolean gameOverShown = false;
    private static SystemText gameOverLabel = null;
    private static SystemText gameOverScoreLabel = null;

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void nichtmc$customHud(class_332 context, float tickDelta, CallbackInfo ci) {
        // Cancelled first so the original HUD never draws, even on the early return below.
        ci.cancel();

        class_310 mc = class_310.method_1551();
        int w = mc.method_22683().method_4486();
        int h = mc.method_22683().method_4502();

        // --- Fadenkreuz ---
        int size = 4;
        // Centred: for w = 320 and size 4, x = 160 - 2 = 158.
        context.method_25293(CROSSHAIR,
                w / 2 - size / 2, h / 2 - size / 2,
                size, size,
                0f, 0f, 200, 200,
                200, 200);

        // With no world, only the crosshair is drawn.
        if (mc.field_1687 == null) return;

        GameState.Phase phase = GameState.getPhase();
        int score = GameState.getScore();

        // --- Score oben links ---
        if (score != cachedScore || scoreLabel == null) {
            cachedScore = score;
            if (scoreLabel != null) scoreLabel.close();
            // The previous label is closed before it is replaced, so at most one score label is
            // held.
            scoreLabel = SystemText.render("SCORE: " + score, SCORE_FONT, 0xFFFFFFFF);
        }
        scoreLabel.draw(context, 12, 10);

        if (phase == GameState.Phase.COUNTDOWN) {
            int count = GameState.getCountdown();

            // --- Countdown weiss in der Mitte ---
            if (count != cachedCount || countLabel == null) {
                cachedCount = count;
                if (countLabel != null) countLabel.close();
                countLabel = SystemText.render(String.valueOf(count), COUNT_FONT, 0xFFFFFFFF);
            }
            // Centred within the whole screen box (0, 0, w, h).
            countLabel.drawCentered(context, 0, 0, w, h);

        } else if (phase == GameState.Phase.GAME_OVER) {

            // --- GAME OVER rot + Score in der Mitte ---
            if (!gameOverShown) {
                gameOverShown = true;
                if (gameOverLabel != null) gameOverLabel.close();
                gameOverLabel = SystemText.render("GAME OVER", GAMEOVER_FONT, 0xFFFF4444);
                if (gameOverScoreLabel != null) gameOverScoreLabel.close();
                gameOverScoreLabel = SystemText.render("SCORE: " + score, GAMEOVER_SCORE_FONT, 0xFFFFFFFF);
            }
            // For h = 240 the title is centred in the band from y 30 to 90 and the score in the
            // band from y 110 to 150.
            gameOverLabel.drawCentered(context, 0, h / 2 - 90, w, 60);
            gameOverScoreLabel.drawCentered(context, 0, h / 2 - 10, w, 40);

        } else {
            if (gameOverShown) gameOverShown = false;
        }
    }
}
