/*
 * Replaces two rendering steps of class_758 with fixed values. The render hook sets a black, fully
 * transparent clear colour, and the applyFog hook sets black fog that starts at distance 500, ends
 * at 1500 and uses shape field_36350. Both hooks cancel at the head, so neither original method
 * body ever runs.
 */
package com.veltavia.menu.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_6854;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_758.class)
public abstract class BackgroundRendererMixin {

    /**
     * Because the hook cancels at the head, the method's own colour calculation is skipped and
     * only the clear colour set here applies.
     */
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private static void nichtmc$blackVoid(class_4184 camera, float tickDelta, class_638 world,
                                          int viewDistance, float skyDarkness, CallbackInfo ci) {
        // Himmel und Hintergrund komplett schwarz (auch transparente Bereiche)
        RenderSystem.clearColor(0f, 0f, 0f, 0f);
        ci.cancel();
    }

    @Inject(method = "applyFog", at = @At("HEAD"), cancellable = true)
    private static void nichtmc$farBlackFog(class_4184 camera, class_758.class_4596 fogType,
                                            float viewDistance, boolean thickFog,
                                            float tickDelta, CallbackInfo ci) {
        // Schwarzen Fog erst in weiter Ferne starten
        RenderSystem.setShaderFogColor(0f, 0f, 0f, 0f);
        // Fog begins only at distance 500 and is full at 1500, so nearby geometry stays unfogged.
        RenderSystem.setShaderFogStart(500f);
        RenderSystem.setShaderFogEnd(1500f);
        RenderSystem.setShaderFogShape(class_6854.field_36350);
        ci.cancel();
    }
}
