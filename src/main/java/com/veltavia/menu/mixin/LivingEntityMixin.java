/*
 * Plays the sound nichtmc:jump at the start of each jump of a class_1309 entity. It acts only when
 * that entity is the client's field_1724 and field_1687 is set, and it plays at the entity's
 * position with volume 0.6 and pitch 1.0.
 */
package com.veltavia.menu.mixin;

import net.minecraft.class_1109;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @Inject(method = "jump", at = @At("HEAD"))
    private void nichtmc$jumpSound(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        class_310 mc = class_310.method_1551();
        // A reference compare, so jumps of any other entity stay silent.
        if (mc.field_1724 == self && mc.field_1687 != null) {
            mc.method_1483().method_4873(new class_1109(
                    class_3414.method_47908(new class_2960("nichtmc", "jump")),
                    class_3419.field_15248,
                    0.6f, 1.0f,
                    class_5819.method_43047(),
                    self.method_23317(), self.method_23318(), self.method_23321()
            ));
        }
    }
}
