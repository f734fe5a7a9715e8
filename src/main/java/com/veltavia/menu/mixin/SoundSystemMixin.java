/*
 * Filters every sound passed to play. Sounds in the nichtmc namespace play unchanged, and sounds
 * whose path contains ".step" are cancelled and replayed as one of two own step sounds at the
 * original position. A single static counter, shared by all calls, alternates between the two
 * sounds and cycles the pitch, and every other sound is cancelled.
 */
package com.veltavia.menu.mixin;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Nur eigene Sounds (Namespace nichtmc) und Schritt-Sounds (Pattern *.step*) abspielen, sonst nichts.
 * Schritt-Sounds werden abwechselnd durch nichtmc:block.step1 und nichtmc:block.step2 ersetzt.
 */
@Mixin(class_1140.class)
public abstract class SoundSystemMixin {
    private static final class_2960 STEP1 = new class_2960("nichtmc", "block.step1");
    private static final class_2960 STEP2 = new class_2960("nichtmc", "block.step2");
    private static int nichtmc$stepIndex = 0;

    @Inject(method = "play",
            at = @At("HEAD"), cancellable = true)
    private void nichtmc$replaceSounds(class_1113 sound, CallbackInfo ci) {
        String ns = sound.method_4775().method_12836();
        String path = sound.method_4775().method_12832();
        // Own sounds return before any cancel, so if the replacement played below comes back
        // through this method, it passes here and is not replaced again.
        if ("nichtmc".equals(ns)) return;

        if (!path.contains(".step")) {
            // Any other sound, from any namespace, is dropped without playing.
            ci.cancel();
            return;
        }

        ci.cancel();
        // Counter 1 picks STEP2 at pitch 1.00, 2 picks STEP1 at 1.05, and 3 picks STEP2 at 0.95,
        // so the two sounds alternate and the pitch repeats every three steps.
        nichtmc$stepIndex++;
        class_2960 id = (nichtmc$stepIndex & 1) == 0 ? STEP1 : STEP2;
        class_310 mc = class_310.method_1551();
        float vol = 0.15f;
        float pitch = 0.95f + (nichtmc$stepIndex % 3) * 0.05f;
        mc.method_1483().method_4873(new class_1109(
                class_3414.method_47908(id), class_3419.field_15248,
                vol, pitch, class_5819.method_43047(), sound.method_4784(), sound.method_4779(), sound.method_4778()));
    }
}
