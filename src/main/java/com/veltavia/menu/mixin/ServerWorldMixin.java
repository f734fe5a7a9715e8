/*
 * Cancels tickWeather at its head on every class_3218, so that method's weather updates never run
 * on any of these worlds.
 */
package com.veltavia.menu.mixin;

import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public abstract class ServerWorldMixin {

    @Inject(method = "tickWeather", at = @At("HEAD"), cancellable = true)
    private void nichtmc$noWeather(CallbackInfo ci) {
        ci.cancel();
    }
}
