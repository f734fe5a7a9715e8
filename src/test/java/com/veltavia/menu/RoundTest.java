/*
 * Plays a round in the arena step by step: the countdown and its sounds, the HUD, what the world
 * draws, shooting an enemy, and being caught until game over returns to the menu. BeforeEach
 * clicks the same button Game.enterArena does but ticks once. tickUntil then advances one tick at
 * a time, so the tests find events by the tick whose output prints their sound line. Many checks
 * read screenshots and the draws entry of status, where each draw appears as a mode, a texture and
 * a count.
 */
package com.veltavia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.class_243;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 6, 7, 8 (hits), 9 and 10: the round in the arena. */
class RoundTest {

    @BeforeEach
    void enterArena() {
        Game.start();
        Game.run("click 427 210", "tick 1");
    }

    @AfterEach
    void leave() {
        if (Game.client.field_1687 != null) Game.run("key ESCAPE");
    }

    /** Ticks one at a time until the output holds the text; returns the ticks taken. */
    private static int tickUntil(String text, int max) {
        // Counts from 1, so a text printed by the first tick returns 1; after max ticks without it
        // an AssertionError ends the test.
        for (int i = 1; i <= max; i++) {
            if (Game.run("tick").contains(text)) return i;
        }
        throw new AssertionError(text + " not within " + max + " ticks");
    }

    @Test
    void countdownSoundsThenLoopingMusic() {
        // The first count sound, at pitch 1.05, comes no earlier than tick 19; the next, at pitch
        // 0.95, comes exactly 20 ticks after it.
        int first = tickUntil("[sound] nichtmc:count volume=0.80 pitch=1.05", 30);
        assertTrue(first >= 19, "count at " + first);
        assertEquals(20, tickUntil("[sound] nichtmc:count volume=0.80 pitch=0.95", 30));
        // Nineteen ticks plus one more reach the go sound. No other sound may come before it in
        // that output, and the music starts with it at 0.15.
        String go = Game.run("tick 19") + Game.run("tick");
        assertFalse(go.substring(0, go.indexOf("[sound] nichtmc:go")).contains("[sound]"), go);
        assertTrue(go.contains("[sound] nichtmc:galaxyboss volume=0.15"), go);
        Game.run("tick 30");
        // Thirty ticks on, the music is the only sound listed, shown as id@volume.
        assertEquals("nichtmc:galaxyboss@0.15", Game.status().get("sounds"));
    }

    @Test
    void hudShowsCountdownAndScoreWithoutTheHotbar() {
        Game.run("tick 10");
        BufferedImage frame = Game.screenshot();
        // Ten ticks in, the countdown number fills the centre, the score stands top left, and the
        // hotbar spot at 427 470 stays black.
        assertTrue(Game.count(frame, 397, 200, 457, 280, 0xFFFFFF) > 150, "countdown number in the middle");
        assertTrue(Game.count(frame, 12, 10, 130, 40, 0xFFFFFF) > 80, "SCORE: 0 top left");
        assertEquals(0x000000, Game.rgb(frame, 427, 470), "no hotbar");
    }

    @Test
    void worldDrawnWithSkyFloorBoxesAndNoVanillaSkyOrOutline() {
        Game.run("tick 5");
        Map<String, String> status = Game.status();
        assertEquals("0.0 0.0 0.0 0.0", status.get("clear colour"));
        assertEquals("500.0 1500.0", status.get("fog"));
        assertEquals("QUADS nichtmc:textures/sky.png 4, TRIANGLES nichtmc:textures/bodentextur.png 6, "
                + "QUADS nichtmc:textures/wuerfeltextur.png 192", status.get("draws"));
        // Enemies are drawn only after go, with a count of 24 per enemy.
        tickUntil("[sound] nichtmc:go", 80);
        Game.run("tick 30");
        assertTrue(Game.status().get("draws").endsWith("QUADS nichtmc:textures/enemytextur.png " + 24 * EnemyCube.getPositions().size()));
    }

    @Test
    void shootingAnEnemyPopsItScoresAndThrowsDebris() throws Exception {
        tickUntil("[sound] nichtmc:go", 80);
        Game.run("tick 30");
        BufferedImage before = Game.screenshot();
        // The crosshair is exactly 16 white pixels in its 15 × 16 box.
        assertEquals(16, Game.count(before, 420, 232, 435, 248, 0xFFFFFF), "crosshair");
        Path file = Files.createTempFile(Game.dir, "draws", ".txt");
        Game.run("draws " + file);
        List<String> lines = Files.readAllLines(file);
        // Finds the first enemy draw in the dumped file; the 24 lines after its header are
        // averaged into that enemy's centre, taken as an offset from the eye.
        int at = lines.indexOf(lines.stream().filter(l -> l.startsWith("QUADS nichtmc:textures/enemytextur.png")).findFirst().orElseThrow());
        double x = 0, y = 0, z = 0;
        for (String line : lines.subList(at + 1, at + 25)) {
            String[] v = line.split(" ");
            x += Double.parseDouble(v[0]) / 24;
            y += Double.parseDouble(v[1]) / 24;
            z += Double.parseDouble(v[2]) / 24;
        }
        // These are the yaw and pitch that aim at that centre. For example, x = 0, y = 0, z = 5
        // gives yaw 0 and pitch 0, while a positive y gives a negative pitch.
        double yaw = Math.toDegrees(Math.atan2(-x, z));
        double pitch = Math.toDegrees(-Math.atan2(y, Math.hypot(x, z)));
        String shot = Game.run("look " + yaw + " " + pitch, "click 10 10", "tick");
        assertTrue(shot.contains("[sound] nichtmc:shoot "), shot);
        assertTrue(shot.contains("[sound] nichtmc:explosion "), shot);
        assertFalse(shot.contains("nichtmc:impact"), shot);
        assertEquals(1, GameState.getScore());
        assertFalse(Arrays.equals(before.getRGB(0, 0, 130, 40, null, 0, 130), Game.screenshot().getRGB(0, 0, 130, 40, null, 0, 130)),
                "HUD shows the new score");
        // The debris shows as an enemytextur draw of 240.
        assertTrue(Game.status().get("draws").contains("QUADS nichtmc:textures/enemytextur.png 240"), "debris");
    }

    @Test
    void enemiesChaseTheStillPlayerUntilGameOverThenTheMenu() {
        tickUntil("[sound] nichtmc:go", 80);
        Game.run("tick 30");
        // nearest() is the smallest distance from the player to any enemy; it must shrink within
        // 10 ticks.
        double before = nearest();
        Game.run("tick 10");
        assertTrue(nearest() < before, "enemies close in");

        // The player never moves, so an enemy reaches them, and the explosion sound marks game
        // over within 1000 ticks.
        tickUntil("[sound] nichtmc:explosion ", 1000);
        assertEquals(GameState.Phase.GAME_OVER, GameState.getPhase());
        assertEquals("", Game.status().get("sounds"), "music stopped");
        Game.run("tick");
        BufferedImage frame = Game.screenshot();
        assertTrue(Game.count(frame, 300, 150, 554, 210, 0xFF4444) > 200, "GAME OVER in red");
        assertTrue(Game.count(frame, 300, 230, 554, 270, 0xFFFFFF) > 100, "score in white");

        // The world must last exactly 118 more ticks and give way to the title menu on the next
        // one, with the adam_welt save deleted.
        Game.run("tick 118");
        assertEquals("true", Game.status().get("world"));
        Game.run("tick");
        Map<String, String> status = Game.status();
        assertEquals("class_442", status.get("screen"));
        assertEquals("false", status.get("world"));
        assertFalse(Files.exists(Game.dir.resolve("saves/adam_welt")));
    }

    private static double nearest() {
        List<Double> distances = new ArrayList<>();
        class_243 player = Game.client.field_1724.method_19538();
        // Takes the minimum over all enemies; orElseThrow ends the test when there are none.
        for (class_243 e : EnemyCube.getPositions()) distances.add(e.method_1023(player.field_1352, player.field_1351, player.field_1350).method_1033());
        return distances.stream().mapToDouble(Double::doubleValue).min().orElseThrow();
    }
}
