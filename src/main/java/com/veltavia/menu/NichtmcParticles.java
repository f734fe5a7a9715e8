/*
 * Registers four explosion particle types on the first call. Each type is added to the particle
 * registry, which is unfrozen only for those four writes and refrozen in a finally block even if
 * one throws. Each type then gets a factory in the manager's factory map, keyed by its raw
 * registry id, so the registry step must come first. Each factory hands its particles a
 * NichtmcSpriteProvider for one fixed sprite.
 */
package com.veltavia.menu;

import com.veltavia.menu.mixin.ParticleManagerAccessor;
import com.veltavia.menu.mixin.SimpleRegistryAccessor;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_702;
import net.minecraft.class_703;
import net.minecraft.class_7923;

/**
 * Explosions-Partikel der nichtmc-Demo: registriert die Partikeltypen in der
 * Partikel-Registry und die Factories im Partikel-Manager, jeweils mit eigener
 * Sprite-Quelle (nichtmc:particle/explosion_*).
 */
public final class NichtmcParticles {

    public static final class_2960 EXPLOSION_FRAGMENT_ID = new class_2960("nichtmc", "explosion_fragment");
    public static final class_2960 EXPLOSION_RING_ID = new class_2960("nichtmc", "explosion_ring");
    public static final class_2960 EXPLOSION_SMOKE_ID = new class_2960("nichtmc", "explosion_smoke");
    public static final class_2960 EXPLOSION_FLASH_ID = new class_2960("nichtmc", "explosion_flash");

    /**
     * Sprite ids differ from the type ids by their particle/ path prefix, and
     * NichtmcSpriteProvider resolves them in the particle atlas.
     */
    private static final class_2960 FRAGMENT_SPRITE = new class_2960("nichtmc", "particle/explosion_fragment");
    private static final class_2960 RING_SPRITE = new class_2960("nichtmc", "particle/explosion_ring");
    private static final class_2960 SMOKE_SPRITE = new class_2960("nichtmc", "particle/explosion_smoke");
    private static final class_2960 FLASH_SPRITE = new class_2960("nichtmc", "particle/explosion_flash");

    /**
     * These are single shared instances; the registry entries and the raw-id lookups refer to
     * these exact objects.
     */
    public static final NichtmcParticleType EXPLOSION_FRAGMENT = new NichtmcParticleType();
    public static final NichtmcParticleType EXPLOSION_RING = new NichtmcParticleType();
    public static final NichtmcParticleType EXPLOSION_SMOKE = new NichtmcParticleType();
    public static final NichtmcParticleType EXPLOSION_FLASH = new NichtmcParticleType();

    /**
     * Static and set before any registration, so every later call returns at once, even one with a
     * different manager, which then gets no factories.
     */
    private static boolean registered = false;

    private NichtmcParticles() {}

    public static void registerAll(class_702 manager) {
        if (registered) return;
        registered = true;

        // Registry zur Registrierung voruebergehend entsperren
        var registry = (SimpleRegistryAccessor) class_7923.field_41180;
        registry.setFrozen(false);
        try {
            class_2378.method_10230(class_7923.field_41180, EXPLOSION_FRAGMENT_ID, EXPLOSION_FRAGMENT);
            class_2378.method_10230(class_7923.field_41180, EXPLOSION_RING_ID, EXPLOSION_RING);
            class_2378.method_10230(class_7923.field_41180, EXPLOSION_SMOKE_ID, EXPLOSION_SMOKE);
            class_2378.method_10230(class_7923.field_41180, EXPLOSION_FLASH_ID, EXPLOSION_FLASH);
        } finally {
            registry.setFrozen(true);
        }

        var accessor = (ParticleManagerAccessor) manager;
        register(accessor, EXPLOSION_FRAGMENT, FRAGMENT_SPRITE, ExplosionFragmentParticle::new);
        register(accessor, EXPLOSION_RING, RING_SPRITE, ExplosionRingParticle::new);
        register(accessor, EXPLOSION_SMOKE, SMOKE_SPRITE, ExplosionSmokeParticle::new);
        register(accessor, EXPLOSION_FLASH, FLASH_SPRITE, ExplosionFlashParticle::new);
    }

    private static void register(ParticleManagerAccessor accessor,
                                  NichtmcParticleType type, class_2960 spriteId, Factory factory) {
        // The raw id exists only once the type has been registered above.
        int rawId = class_7923.field_41180.method_10206(type);
        // Creates one provider per type, shared by every particle that factory creates.
        class_4002 spriteProvider = new NichtmcSpriteProvider(spriteId);
        // The factory drops the particle parameters and forwards position, velocity and the
        // provider to the particle constructor.
        accessor.getFactories().put(rawId, (parameters, world, x, y, z, vx, vy, vz) ->
                factory.create(world, x, y, z, vx, vy, vz, spriteProvider));
    }

    /**
     * Matches the constructor shape of the four particle classes passed here as constructor
     * references.
     */
    @FunctionalInterface
    private interface Factory {
        class_703 create(class_638 world, double x, double y, double z,
                          double vx, double vy, double vz, class_4002 spriteProvider);
    }
}
