/*
 * Checks the rules behind a round by calling GameState, EnemyCube, MapLayout and CubeDebris
 * directly instead of sending input commands. Tests that need a round enter the arena, then call
 * GameState.tick themselves, so the tick counts they give are exact. The score tests raise the
 * score with addScore and read the interval, batch size and speed derived from it.
 */
package com.veltavia.menu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_243;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The rules the round rests on: spawn cadence by score, music fade, difficulty ramp, box bounds, debris. */
class RulesTest {

    @AfterEach
    void leave() {
        // Game.client is null when no test in this JVM has started the game, as in the tests that
        // never enter the arena.
        if (Game.client != null && Game.client.field_1687 != null) Game.run("key ESCAPE");
    }

    /** Into the arena, then the game's state machine alone (no enemies) until the round runs. */
    private static void runRound() {
        Game.enterArena();
        while (GameState.getPhase() != GameState.Phase.RUNNING) GameState.tick(Game.client);
    }

    private static void runningTicks(int n) {
        for (int i = 0; i < n; i++) GameState.tick(Game.client);
    }

    @Test
    void spawnCadenceBatchAndSpeedFollowTheScore() {
        GameState.startGame();
        // Each row is {score, spawn interval in ticks, batch size}, and speeds[i] belongs to the
        // same score. The score only rises: at 4 the interval is 200 ticks, and at 10 it drops to
        // 40.
        int[][] bands = {{0, 30, 1}, {4, 200, 1}, {10, 40, 1}, {50, 20, 1}, {100, 10, 1}, {150, 20, 3}, {200, 20, 3}, {300, 20, 5}};
        double[] speeds = {1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.15, 1.4};
        for (int i = 0; i < bands.length; i++) {
            while (GameState.getScore() < bands[i][0]) GameState.addScore();
            assertEquals(bands[i][1], GameState.getSpawnIntervalTicks(), "interval at " + bands[i][0]);
            assertEquals(bands[i][2], GameState.getSpawnBatchSize(), "batch at " + bands[i][0]);
            assertEquals(speeds[i], GameState.getSpeedMultiplier(), "speed at " + bands[i][0]);
        }
        // Calling startGame again must reset the score to 0.
        GameState.startGame();
        assertEquals(0, GameState.getScore());
    }

    @Test
    void musicStaysQuietThenRisesToFullVolume() {
        runRound();
        // After 999 running ticks the music stays at 0.15; 150 more put it between 0.15 and 0.9,
        // and 151 more reach 0.9. The rise therefore falls after tick 999 and ends by tick 1300.
        runningTicks(999);
        assertEquals(0.15f, musicVolume());
        runningTicks(150);
        float rising = musicVolume();
        assertTrue(rising > 0.15f && rising < 0.9f, "rising: " + rising);
        runningTicks(151);
        assertEquals(0.9f, musicVolume());
    }

    /** The volume of the music, the last sound that started. */
    private static float musicVolume() {
        String sounds = Game.status().get("sounds");
        assertTrue(sounds.contains("nichtmc:galaxyboss@"), sounds);
        // Takes the number after the last '@', so the last listed sound counts as the music.
        return Float.parseFloat(sounds.substring(sounds.lastIndexOf('@') + 1));
    }

    @Test
    void difficultyRampsAndEnemiesStepWithItAndTheSpeedMultiplier() {
        runRound();
        for (int i = 0; i < 25; i++) EnemyCube.tick(Game.client);
        // enemyStep reads get(0), so at least one enemy must exist by now; with no ramp yet, one
        // tick moves it 0.12.
        assertEquals(0.12, enemyStep(), 1e-9);
        // Three hundred running ticks raise the difficulty to 1.05. Score 200 then adds the 1.15
        // factor: 0.12 × 1.05 × 1.15 ≈ 0.145.
        runningTicks(300);
        assertEquals(1.05f, GameState.getDifficulty(), 1e-6);
        assertEquals(0.12 * 1.05f, enemyStep(), 1e-9);
        while (GameState.getScore() < 200) GameState.addScore();
        assertEquals(0.12 * 1.05f * 1.15, enemyStep(), 1e-9);
    }

    /** One enemy tick with the player straight above the first enemy, so that no box is in its way. */
    private static double enemyStep() {
        class_243 before = EnemyCube.getPositions().get(0);
        // With the player 10 straight above, the step is vertical, so the y difference is its
        // whole length.
        Game.client.field_1724.method_5814(before.field_1352, before.field_1351 + 10, before.field_1350);
        EnemyCube.tick(Game.client);
        return EnemyCube.getPositions().get(0).field_1351 - before.field_1351;
    }

    @Test
    void boxBoundsEncloseTheTurnedShape() {
        // The indices below read aabb as min x, y, z then max x, y, z. Turned by 90 the shape
        // gives min x -1 and max z 2; turned by 45 it gives max x √2 ≈ 1.414.
        assertArrayEquals(new float[]{-33.125f, 0, -27.5f, -26.875f, 6, -22.5f}, MapLayout.cubes().get(0).aabb());
        float[] turned = new MapLayout.Cube(0, 0, 4, 2, 3, 90).aabb();
        assertEquals(-1, turned[0], 1e-5);
        assertEquals(2, turned[5], 1e-5);
        float[] diagonal = new MapLayout.Cube(0, 0, 2, 2, 3, 45).aabb();
        assertEquals(Math.sqrt(2), diagonal[3], 1e-5);
    }

    @Test
    void debrisFallsToTheFloorAndVanishesAfterThreeSeconds() {
        CubeDebris.clear();
        CubeDebris.spawn(0, 3, 0);
        assertEquals(CubeDebris.PIECES, CubeDebris.getPositions().size());
        // After 59 ticks every piece rests with its centre PIECE_HALF above y 0 and lies more than
        // 1 sideways from the spawn point; the 60th tick removes them all.
        for (int i = 0; i < 59; i++) CubeDebris.tick();
        List<class_243> pieces = CubeDebris.getPositions();
        assertEquals(CubeDebris.PIECES, pieces.size());
        for (class_243 p : pieces) assertEquals(CubeDebris.PIECE_HALF, p.field_1351, 1e-9, "resting on the floor");
        assertTrue(pieces.stream().allMatch(p -> Math.hypot(p.field_1352, p.field_1350) > 1), "burst outward");
        CubeDebris.tick();
        assertTrue(CubeDebris.getPositions().isEmpty());
    }
}
