/*
 * Lets callers set or clear the private frozen flag of any class_2370 through a setter that Mixin
 * generates.
 */
package com.veltavia.menu.mixin;

import net.minecraft.class_2370;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2370.class)
public interface SimpleRegistryAccessor {
    @Accessor("frozen")
    void setFrozen(boolean frozen);
}
