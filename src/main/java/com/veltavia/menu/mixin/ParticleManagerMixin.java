/*
 * Calls NichtmcParticles.registerAll with each new class_702 right after its constructor finishes.
 */
package com.veltavia.menu.mixin;

import com.veltavia.menu.NichtmcParticles;

import net.minecraft.class_702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_702.class)
public class ParticleManagerMixin {

    @Inject(method = "<init>", at = @At("TAIL"))
    private void nichtmc_registerParticles(CallbackInfo ci) {
        // At TAIL the constructor has set all fields. The cast goes through Object because the
        // mixin class is not a class_702 subtype at compile time.
        NichtmcParticles.registerAll((class_702)(Object)this);
    }
}
