/*
 * Checks entering the arena world from the title menu, and the limits the mod holds once there: a
 * fixed void arena and spawn, frozen time and weather, no other screens, first person only, and
 * only the mod's own sounds. Each test starts at the title menu, asserted through status. Most
 * enter through Game.enterArena, then read the game through status keys and block queries.
 * AfterEach presses ESCAPE only while field_1687 is non-null, so a test that has already left the
 * world sends no further key.
 */
package com.veltavia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1109;
import net.minecraft.class_1928;
import net.minecraft.class_2960;
import net.minecraft.class_315;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5498;
import net.minecraft.class_5819;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 3, 4, 5, 13 to 18: into the arena and the locks that hold there. */
class PlayTest {

    @BeforeEach
    void titleMenu() {
        Game.start();
        assertEquals("class_442", Game.status().get("screen"));
    }

    @AfterEach
    void leave() {
        if (Game.client.field_1687 != null) Game.run("key ESCAPE");
    }

    @Test
    void spielCreatesAFreshVoidWorldUnderAFreeName() throws Exception {
        // An empty adam_welt folder is made first, so the new world must take the next free name,
        // adam_welt_1.
        Files.createDirectories(Game.dir.resolve("saves/adam_welt"));
        Game.run("click 427 210", "tick 1");
        assertTrue(Files.exists(Game.dir.resolve("saves/adam_welt_1/level.dat")));
        // One tick after the click the loading screen is still up; the next tick enters the world.
        assertEquals("NichtmcLoadingScreen", Game.status().get("screen"));
        BufferedImage frame = Game.screenshot();
        assertEquals(0x000000, Game.rgb(frame, 100, 100));
        assertTrue(Game.count(frame, 367, 225, 487, 255, 0xE8E8E8) > 30, "Loading");
        Game.run("tick 1");
        assertEquals("none", Game.status().get("screen"));
        // substring(7) drops the "block: " prefix that the other block queries show.
        assertEquals("air", Game.run("block 60 0 60").trim().substring(7), "void: no flat layers");
    }

    @Test
    void arenaBuiltOnTheServerAndSpawnFixed() {
        String log = Game.enterArena();
        assertFalse(log.contains("searching for a spawn point"), "vanilla spawn search skipped");
        assertEquals("0 1 0", Game.status().get("spawn"));
        // Points that must be barrier, among them 0 0 0, the block under the spawn at 0 1 0.
        for (String pos : List.of("0 0 0", "-50 12 10", "-30 3 -25", "49 0 -50", "50 12 50")) {
            assertEquals("block: barrier", Game.run("block " + pos).trim(), pos);
        }
        // Points that must be air, the spawn block itself included.
        for (String pos : List.of("60 0 60", "0 1 0", "0 13 -50", "-30 7 -25")) {
            assertEquals("block: air", Game.run("block " + pos).trim(), pos);
        }
    }

    @Test
    void joiningFixesTimeWeatherRulesAndPlayer() {
        Game.enterArena();
        Map<String, String> status = Game.status();
        assertEquals("none", status.get("screen"));
        assertEquals("true", status.get("world"));
        assertEquals("6000", status.get("time"));
        assertEquals("false", status.get("raining"));
        assertEquals("6000", status.get("clear weather"));
        assertEquals("doDaylightCycle=false doWeatherCycle=false", status.get("rules"));
        assertTrue(status.get("player").startsWith("0.5 1.0 0.5 "), status.get("player"));
        // After 100 ticks, time and the clear-weather count still read 6000, so neither advances.
        Game.run("tick 100");
        assertEquals("6000", Game.status().get("time"));
        assertEquals("6000", Game.status().get("clear weather"));
    }

    @Test
    void weatherNeverTicksEvenWithTheCycleOn() {
        Game.enterArena();
        // Sets rule field_19406 to true through method_1576(), outside the mod's own setup; the
        // clear-weather count must still stay at 6000.
        Game.client.method_1576().method_3767().method_20746(class_1928.field_19406).method_20758(true, Game.client.method_1576());
        Game.run("tick 20");
        assertEquals("6000", Game.status().get("clear weather"));
    }

    @Test
    void escapeLeavesThroughTheSavingScreenAndSpielStartsAgain() {
        Game.enterArena();
        // Seventy ticks and one point of score first, so that the second entry below must show a
        // reset to countdown and score 0.
        Game.run("tick 70");
        GameState.addScore();
        String log = Game.run("key ESCAPE");
        // The saving screen class_424 must be set while still in the world, and the title menu
        // only after it; the order is checked by log index.
        int saving = log.indexOf("setScreen(class_424) world=true");
        assertTrue(saving >= 0, log);
        assertTrue(log.indexOf("setScreen(class_442) world=false") > saving, log);
        assertFalse(log.contains("PauseScreen"));
        Map<String, String> status = Game.status();
        assertEquals("class_442", status.get("screen"));
        assertEquals("false", status.get("world"));
        // No sound may still be playing once back at the menu.
        assertEquals("", status.get("sounds"));

        Game.enterArena();
        assertEquals(GameState.Phase.COUNTDOWN, GameState.getPhase());
        assertEquals(0, GameState.getScore());
        assertEquals("0.5 1.0 0.5 0.0 0.0", Game.status().get("player"));
    }

    @Test
    void otherScreensBlockedInTheWorld() {
        Game.enterArena();
        Game.run("key E");
        assertEquals("none", Game.status().get("screen"));
        // Writes field_1755 directly, so closing it must come from the tick, not from setScreen.
        Game.client.field_1755 = new NichtmcOptionsScreen(null);
        Game.run("tick");
        assertEquals("none", Game.status().get("screen"), "a screen opened without setScreen is closed");
    }

    @Test
    void firstPersonForcedAndF5Blocked() throws ReflectiveOperationException {
        // The stored option is read by reflection, so what F5 does is checked apart from what
        // status reports.
        Field stored = class_315.class.getDeclaredField("perspective");
        stored.setAccessible(true);
        Game.enterArena();
        Game.run("key F5");
        assertEquals(class_5498.field_26664, stored.get(Game.client.field_1690), "F5 stores nothing");
        // Writes field_26666 into the stored option, which F5 alone could not do.
        stored.set(Game.client.field_1690, class_5498.field_26666);
        assertEquals("FIRST_PERSON", Game.status().get("perspective"), "a stored third person is read as first");
    }

    @Test
    void onlyNichtmcSoundsAndStepsAlternate() {
        Game.enterArena();
        // The capture covers both the direct play of minecraft:entity.player.hurt and walk 3, so
        // every sound line of both lands in one output; only the three steps may appear.
        String printed = Game.capture(() -> {
            Game.client.method_1483().method_4873(new class_1109(class_3414.method_47908(new class_2960("minecraft", "entity.player.hurt")),
                    class_3419.field_15248, 1, 1, class_5819.method_43047(), 0, 0, 0));
            Game.run("walk 3");
        });
        List<String> sounds = printed.lines().filter(l -> l.startsWith("[sound]")).toList();
        assertEquals(3, sounds.size(), sounds.toString());
        // Steps alternate starting with step2: step2, step1, step2, each at volume 0.15.
        assertTrue(sounds.get(0).startsWith("[sound] nichtmc:block.step2 volume=0.15"), sounds.get(0));
        assertTrue(sounds.get(1).startsWith("[sound] nichtmc:block.step1 volume=0.15"), sounds.get(1));
        assertTrue(sounds.get(2).startsWith("[sound] nichtmc:block.step2 volume=0.15"), sounds.get(2));
    }

    @Test
    void jumpPlaysTheJumpSound() {
        Game.enterArena();
        assertTrue(Game.run("key SPACE").contains("[sound] nichtmc:jump "));
    }
}
