/*
 * Pins the perspective on class_315. getPerspective always returns field_26664, and setPerspective
 * is cancelled before it can store anything, so any stored perspective is never read and never
 * changed.
 */
package com.veltavia.menu.mixin;

import net.minecraft.class_315;
import net.minecraft.class_5498;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Erzwingt Ego-Perspektive (keine F5-Kamera) und blockiert
 * Perspektivänderung per Tastendruck (F5).
 */
@Mixin(class_315.class)
public abstract class GameOptionsMixin {

    @Inject(method = "getPerspective", at = @At("HEAD"), cancellable = true)
    private void nichtmc$forceFirstPerson(CallbackInfoReturnable<class_5498> cir) {
        // setReturnValue on a cancellable hook ends the method at its head with this value.
        cir.setReturnValue(class_5498.field_26664);
    }

    @Inject(method = "setPerspective", at = @At("HEAD"), cancellable = true)
    private void nichtmc$blockPerspectiveChange(class_5498 perspective, CallbackInfo ci) {
        // F5 wird blockiert – wir bleiben immer in der Ego-Perspektive
        ci.cancel();
    }
}
