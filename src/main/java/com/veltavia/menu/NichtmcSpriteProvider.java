/*
 * The atlas is fetched through the particle manager accessor on every request. The index, size and
 * random arguments are ignored, so every particle using one provider shows one sprite.
 */
package com.veltavia.menu;

import com.veltavia.menu.mixin.ParticleManagerAccessor;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4002;
import net.minecraft.class_5819;

/**
 * Sprite-Quelle, die immer dasselbe Sprite direkt aus dem Partikel-Atlas des Clients liefert.
 */
public final class NichtmcSpriteProvider implements class_4002 {
    private final class_2960 spriteId;

    public NichtmcSpriteProvider(class_2960 spriteId) {
        this.spriteId = spriteId;
    }

    private static class_1059 particleAtlas() {
        class_310 client = class_310.method_1551();
        // Not cached: the current client's particle manager is asked on each call.
        return ((ParticleManagerAccessor) client.field_1713).getParticleAtlasTexture();
    }

    public class_1058 method_18138(int index, int size) {
        return particleAtlas().method_4608(spriteId);
    }

    public class_1058 method_18139(class_5819 random) {
        return particleAtlas().method_4608(spriteId);
    }
}
