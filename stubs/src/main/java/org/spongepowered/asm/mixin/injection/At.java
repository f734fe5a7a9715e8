// Stand-in for Mixin's @At annotation (HEAD, TAIL, RETURN).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface At {
    // Only value exists; Mixin's target, ordinal and other elements are absent.
    String value();
}
