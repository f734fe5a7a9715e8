/*
 * Exposes three private fields of class_702 through getters that Mixin generates: the int-keyed
 * factories map, the class_2960-keyed sprite-aware factories map and the particle atlas texture.
 * No setters are declared, so the fields cannot be reassigned through this interface.
 */
package com.veltavia.menu.mixin;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.Map;

import net.minecraft.class_1059;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_702;
import net.minecraft.class_707;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_702.class)
public interface ParticleManagerAccessor {

    @Accessor("factories")
    Int2ObjectMap<class_707<?>> getFactories();

    @Accessor("spriteAwareFactories")
    Map<class_2960, class_4002> getSpriteAwareFactories();

    @Accessor("particleAtlasTexture")
    class_1059 getParticleAtlasTexture();
}
