/*
 * Hooks methods of class_310 to run the mod's game. doAttack plays a shot sound, then either
 * registers a hit through EnemyCube.tryHit or shows an impact through ShootEffects. openPauseMenu
 * is replaced by leaving the world for class_442. setScreen swaps three screen types for
 * NichtmcLoadingScreen and, inside a world, lets through only null, class_442 and class_424. Two
 * tick hooks drive GameState and EnemyCube and, once per world, start the game and set time,
 * rules, weather and player position on the server thread.
 */
package com.veltavia.menu.mixin;

import com.veltavia.menu.EnemyCube;
import com.veltavia.menu.GameState;
import com.veltavia.menu.NichtmcLoadingScreen;
import com.veltavia.menu.ShootEffects;

import java.util.UUID;

import net.minecraft.class_1109;
import net.minecraft.class_1928;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3928;
import net.minecraft.class_424;
import net.minecraft.class_434;
import net.minecraft.class_435;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_5819;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin {

    private static final Logger LOGGER = LoggerFactory.getLogger("nichtmc");

    /**
     * Static, so shared by all instances. It is reset on every tick where field_1687 is null, so
     * the next world is configured again.
     */
    private static boolean nichtmc$worldConfigured = false;
    /**
     * Never reset, so the current screen is logged only on the first tick that has a world.
     */
    private static boolean nichtmc$screenDebugDone = false;

    private static final class_2960 SHOOT_SOUND =
            new class_2960("nichtmc", "shoot");

    /**
     * Schuss: Sound + Treffer- bzw. Einschlag-Effekt.
     */
    @Inject(method = "doAttack", at = @At("HEAD"))
    private void nichtmc$shootOnLeftClick(CallbackInfoReturnable<Boolean> cir) {
        class_310 client = (class_310) (Object) this;
        // Injected at the head without cancelling, so the original attack still runs after this.
        if (client.field_1687 == null || client.field_1724 == null) return;

        // The sound's pitch is 0.95 plus up to 0.1 of random, so a random value of 0.5 gives 1.0
        // and repeated shots vary slightly.
        class_746 player = client.field_1724;

        // Sound
        client.method_1483().method_4873(new class_1109(
                class_3414.method_47908(SHOOT_SOUND),
                class_3419.field_15248,
                1.0f,
                0.95f + (float) Math.random() * 0.1f,
                class_5819.method_43047(),
                player.method_23317(), player.method_23318(), player.method_23321()
        ));

        // Treffer gegen Feind prüfen, sonst Schuss-Einschlag
        if (!EnemyCube.tryHit(client)) {
            // The impact effect runs only when tryHit returns false.
            ShootEffects.impact(client);
        }
    }

    /**
     * ESC: Blockiert den Pause-Screen. Statt Spiel roh zu verlassen,
     * geht's sauber ueber 'Speichern und Zurueck' zurueck ins Hauptmenue.
     */
    @Inject(method = "openPauseMenu", at = @At("HEAD"), cancellable = true)
    private void nichtmc$escToMainMenu(boolean pause, CallbackInfo ci) {
        class_310 client = (class_310) (Object) this;
        // Cancelled at once, so the pause menu never opens, even on the early returns below.
        ci.cancel();

        // Nothing happens if a screen is already open or method_1569 is false.
        if (client.field_1755 != null) return;
        if (!client.method_1569()) return;
        // Without a world there is nothing to leave, so it goes straight to class_442.
        if (client.field_1687 == null) {
            client.method_1507(new class_442());
            return;
        }

        // Read before method_8525 runs, and it chooses which of the two leave calls below is used.
        boolean single = client.method_1542();
        client.field_1687.method_8525();
        if (single) {
            // The class_424 screen passes the setScreen filter below even while a world is still
            // set, and so does class_442 on the line after.
            client.method_18096(new class_424(
                    class_2561.method_43471("menu.savingLevel")
            ));
        } else {
            client.method_18099();
        }
        client.method_1507(new class_442());
    }

    /**
     * Ersetzt Lade-Screens durch den eigenen Lade-Screen und blockiert
     * innerhalb der Welt alle Screens ausser Titel- und Speicher-Screen.
     */
    @Inject(method = "setScreen", at = @At("HEAD"), cancellable = true)
    private void nichtmc$noScreensInWorld(class_437 screen, CallbackInfo ci) {
        class_310 client = (class_310) (Object) this;

        // Lade-Screens durch eigenen Lade-Screen ersetzen
        if (screen instanceof class_3928
                || screen instanceof class_435
                || screen instanceof class_434) {
            // Calling method_1507 with NichtmcLoadingScreen re-enters this hook, and since that
            // screen matches none of the three types, there is no loop.
            ci.cancel();
            client.method_1507(new NichtmcLoadingScreen());
            return;
        }

        String name = (screen == null) ? "null" : screen.getClass().getSimpleName();
        LOGGER.info("[nichtmc-debug] setScreen({}) world={}", name, client.field_1687 != null);

        // Without a world, every screen passes.
        if (client.field_1687 == null) return;

        // Screen schliessen (null) immer erlauben
        if (screen == null) return;

        // Innerhalb der Welt: nur Titel- und Speicher-Screen erlauben
        if (screen instanceof class_442 ||
            screen instanceof class_424) {
            return;
        }

        // Any other screen is dropped while a world exists.
        ci.cancel();
    }

    /**
     * Feind-Tick + Phasen-Verwaltung (laeuft jeden Tick).
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void nichtmc$enemyTick(CallbackInfo ci) {
        class_310 client = (class_310) (Object) this;
        // GameState ticks before EnemyCube, so the enemy update sees the phase as updated in this
        // tick.
        GameState.tick(client);
        EnemyCube.tick(client);
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void nichtmc$lockWorldSettings(CallbackInfo ci) {
        class_310 client = (class_310) (Object) this;
        if (client.field_1687 == null) {
            nichtmc$worldConfigured = false;
            return;
        }

        // Screens innerhalb der Welt aggressiv schließen
        if (!nichtmc$screenDebugDone) {
            nichtmc$screenDebugDone = true;
            LOGGER.info("[nichtmc-debug] tick: currentScreen={}",
                    client.field_1755 == null ? "null" : client.field_1755.getClass().getName());
        }
        // Closes any open screen other than class_442 or class_424 on every tick. This covers a
        // screen that was already open when the world appeared, because setScreen filters only
        // once a world exists.
        if (client.field_1755 != null
                && !(client.field_1755 instanceof class_442)
                && !(client.field_1755 instanceof class_424)) {
            LOGGER.info("[nichtmc-debug] schliesse Screen {}", client.field_1755.getClass().getName());
            client.method_1507(null);
        }

        if (nichtmc$worldConfigured) return;

        MinecraftServer server = client.method_1576();
        // If the server, its overworld or the player is not ready yet, the flag stays false and
        // the check repeats on the next tick.
        if (server == null || !server.method_3806()) return;
        if (server.method_30002() == null) return;
        if (client.field_1724 == null) return;

        // The flag is set before the task is queued, so later ticks do not queue it again.
        nichtmc$worldConfigured = true;
        GameState.startGame();

        // Only the UUID crosses threads, and the server task looks up its own player object. If
        // method_14602 finds none, the teleport is skipped and not retried.
        UUID playerUuid = client.field_1724.method_5667();
        // execute runs the lambda on the server thread, where the world and the player are
        // changed.
        server.execute(() -> {
            class_3218 overworld = server.method_30002();
            // Tageszeit auf hellen Mittag
            overworld.method_29199(6000);
            // Keine Cycles
            server.method_3767().method_20746(class_1928.field_19396).method_20758(false, server);
            server.method_3767().method_20746(class_1928.field_19406).method_20758(false, server);
            // Wetter: Klar für 6000 Ticks
            overworld.method_27910(6000, 0, false, false);
            class_3222 player = server.method_3760().method_14602(playerUuid);
            if (player != null) {
                // knapp über der Boden-Oberflaeche spawnen
                player.method_5859(0.5, 1.0, 0.5);
                LOGGER.info("[nichtmc] Spieler auf Plattform-Mitte teleportiert: {}, {}, {}",
                        player.method_23317(), player.method_23318(), player.method_23321());
            }
        });
    }
}
