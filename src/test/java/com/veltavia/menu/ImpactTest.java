/*
 * Checks what a shot that hits no enemy leaves behind and how the four explosion particle types
 * behave. Each test starts in an arena round entered through Game.enterArena and leaves it with
 * ESCAPE afterwards. The first two tests drive the running game with look and click commands, then
 * read the spawned particles. The registration test builds particles straight from the factories
 * of field_1713 with method_3056 and steps them with method_3070, the call the ticks helper
 * repeats, to check sprites, scale, alpha and lifetimes.
 */
package com.veltavia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veltavia.menu.mixin.ParticleManagerAccessor;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_4003;
import net.minecraft.class_703;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 8 (misses) and job 19: impacts and the four explosion particles. */
class ImpactTest {

    @BeforeEach
    void countdown() {
        Game.start();
        Game.enterArena();
    }

    @AfterEach
    void leave() {
        Game.run("key ESCAPE");
    }

    @Test
    void aMissMakesAnImpactWithTheFourParticlesAndTheSkyNothing() {
        // Pitch 60 aims down at the floor, so the shot hits and spawns one particle of each type;
        // 40 ticks later all have expired.
        String shot = Game.run("look 0 60", "click 10 10");
        assertTrue(shot.contains("[sound] nichtmc:shoot "), shot);
        assertTrue(shot.contains("[sound] nichtmc:impact "), shot);
        assertEquals("{ExplosionFlashParticle=1, ExplosionFragmentParticle=1, ExplosionRingParticle=1, ExplosionSmokeParticle=1}",
                Game.status().get("particles"));
        Game.run("tick 40");
        assertEquals("{}", Game.status().get("particles"));

        // Pitch -60 aims into the sky, where nothing is hit: a shoot sound but no impact sound and
        // no particles.
        shot = Game.run("look 0 -60", "click 10 10");
        assertTrue(shot.contains("[sound] nichtmc:shoot "), shot);
        assertFalse(shot.contains("impact"), shot);
        assertEquals("{}", Game.status().get("particles"));
    }

    @Test
    void theImpactIsOnTheNearestSurface() {
        // The box at (-12, -5) stands between the player and the floor behind it; its face is at x = -9.5.
        Game.run("look 118.8 5", "click 10 10");
        // The first particle spawned is the one read; its field_3874 must match that face within
        // 0.01.
        assertEquals(-9.5, field(Game.client.field_1713.particles().get(0), "field_3874"), 0.01);
        // Lets the 40-tick lifetime run out so that get(0) below reads the new impact's particle,
        // not one left from this shot.
        Game.run("tick 40");
        // Straight down the floor is hit at the player's feet.
        Game.run("look 0 90", "click 10 10");
        assertEquals(0.5, field(Game.client.field_1713.particles().get(0), "field_3874"), 0.01);
    }

    /**
     * Reads a private double of class_703 by its field name through reflection; any lookup or
     * access failure becomes an IllegalStateException, so the test stops at once.
     */
    private static double field(class_703 particle, String name) {
        try {
            var field = class_703.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getDouble(particle);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void explosionParticlesAreRegisteredWithTheirSpritesAndRules() {
        var factories = ((ParticleManagerAccessor) Game.client.field_1713).getFactories();
        List<NichtmcParticleType> types = List.of(NichtmcParticles.EXPLOSION_FRAGMENT, NichtmcParticles.EXPLOSION_RING,
                NichtmcParticles.EXPLOSION_SMOKE, NichtmcParticles.EXPLOSION_FLASH);
        List<String> sprites = List.of("fragment", "ring", "smoke", "flash");
        for (int i = 0; i < 4; i++) {
            // Each type's id in class_7923.field_41180 must have a factory, or method_3056 below
            // could not build it.
            assertTrue(factories.containsKey(class_7923.field_41180.method_10206(types.get(i))));
            class_703 p = Game.client.field_1713.method_3056(types.get(i), 0, 5, 0, 0, 0, 0);
            assertEquals(new class_2960("nichtmc", "particle/explosion_" + sprites.get(i)), ((class_4003) p).sprite().id());
        }

        class_703 flash = Game.client.field_1713.method_3056(NichtmcParticles.EXPLOSION_FLASH, 0, 5, 0, 0.4, 0, 0);
        // The flash takes its start scale from the x velocity: 0.4 gives 0.4, while 0.01 gives
        // 0.15.
        assertEquals(0.4f, flash.scale(), 1e-6, "start scale from vx");
        assertEquals(0.15f, Game.client.field_1713.method_3056(NichtmcParticles.EXPLOSION_FLASH, 0, 5, 0, 0.01, 0, 0).scale(), 1e-6);
        flash.method_3070();
        // One tick grows the flash by 1.5/7 of its start scale, 0.4 × (1 + 0.214) ≈ 0.486, and
        // takes 1/7 off its alpha.
        assertEquals(0.4f * (1 + 1.5f / 7), flash.scale(), 1e-6, "grows");
        assertEquals(1 - 1f / 7, flash.alpha(), 1e-6, "fades");
        // Six more ticks make seven in all, and method_3086 still reports true; after the eighth
        // it reports false.
        ticks(flash, 6);
        assertTrue(flash.method_3086(), "lives 7 ticks");
        ticks(flash, 1);
        assertFalse(flash.method_3086());

        class_703 ring = Game.client.field_1713.method_3056(NichtmcParticles.EXPLOSION_RING, 0, 5, 0, 0, 0, 0);
        ticks(ring, 7);
        // Seven ticks in, the ring must read alpha 0.75 and scale 1.3, written as 0.5 × 2.6.
        assertEquals(0.75f, ring.alpha(), 1e-6, "quadratic fade");
        assertEquals(0.5f * 2.6f, ring.scale(), 1e-6);

        class_703 smoke = Game.client.field_1713.method_3056(NichtmcParticles.EXPLOSION_SMOKE, 0, 5, 0, 0, 0, 0);
        assertEquals(0.55f, smoke.alpha(), 1e-6);
        // Smoke and fragment lifetimes vary, so only their ranges are checked: 26 to 37 and 16 to
        // 25 ticks.
        assertTrue(smoke.maxAge() >= 26 && smoke.maxAge() <= 37);
        class_703 fragment = Game.client.field_1713.method_3056(NichtmcParticles.EXPLOSION_FRAGMENT, 0, 5, 0, 0, 0, 0);
        assertTrue(fragment.maxAge() >= 16 && fragment.maxAge() <= 25);
        ticks(fragment, 1);
        // Starting with zero velocity at height 5, one tick lowers the fragment's field_3854 by
        // exactly 0.04.
        assertEquals(5 - 0.04, field(fragment, "field_3854"), 1e-9, "falls");
    }

    private static void ticks(class_703 particle, int n) {
        for (int i = 0; i < n; i++) particle.method_3070();
    }
}
