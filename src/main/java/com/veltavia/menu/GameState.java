package com.veltavia.menu;

import net.minecraft.class_1113;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_442;

/**
 * The full game state machine and its follow-ups:
 *
 * <ul>
 *   <li>{@link Phase#COUNTDOWN} — the 3-2-1 GO intro (1s ticks + sounds).</li>
 *   <li>{@link Phase#RUNNING} — enemy spawning + chase + difficulty ramp (+0.05 / 15s).</li>
 *   <li>{@link Phase#GAME_OVER} — killed; after 6s the menu returns.</li>
 * </ul>
 *
 * Also controls the background music start and the countdown and GO sounds.
 */
public final class GameState {

    public enum Phase { COUNTDOWN, RUNNING, GAME_OVER }

    private static final class_2960 COUNT_SOUND = new class_2960(AdamMenuClient.MOD_ID, "count");
    private static final class_2960 GO_SOUND = new class_2960(AdamMenuClient.MOD_ID, "go");
    private static final class_2960 MUSIC_SOUND = new class_2960(AdamMenuClient.MOD_ID, "galaxyboss");

    private GameState() {}

    /**
     * State is static and outlives a single game. startGame is what resets it.
     */
    private static Phase phase = Phase.COUNTDOWN;
    private static int countdown = 3;
    private static int countdownTicks = 0;

    private static int score = 0;

    private static int difficultyTicks = 0;
    private static float difficulty = 1.0f;

    private static int gameOverTicks = 0;

    private static class_1113 music = null;
    /** Ticks the music has been playing so far — drives the volume fade. */
    private static int musicTicks = 0;

    public static Phase getPhase() {
        return phase;
    }

    /** The number being counted in during {@link Phase#COUNTDOWN} (3, 2, 1). */
    public static int getCountdown() {
        return countdown;
    }

    public static int getScore() {
        return score;
    }

    public static float getDifficulty() {
        return difficulty;
    }

    public static void startGame() {
        phase = Phase.COUNTDOWN;
        countdown = 3;
        countdownTicks = 0;
        score = 0;
        difficultyTicks = 0;
        difficulty = 1.0f;
        gameOverTicks = 0;
        music = null;
        musicTicks = 0;
    }

    /** A kill: one point. */
    public static void addScore() {
        score++;
    }

    /**
     * Enemy spawn cadence by kill count, in ticks per cycle (20 = 1s). Each cycle
     * launches {@link #getSpawnBatchSize()} cubes at a time. Phases:
     * <ul>
     *   <li>0–3 kills: every {@code 30}.</li>
     *   <li>4–9 kills: every {@code 200}.</li>
     *   <li>10–49 kills: every {@code 40}.</li>
     *   <li>50–99 kills: every {@code 20}.</li>
     *   <li>100–149 kills: every {@code 10}.</li>
     *   <li>150+ kills: back to every {@code 20} — but two more cubes launch per cycle.</li>
     * </ul>
     */
    public static int getSpawnIntervalTicks() {
        // The 4–9 band is deliberately slow at 200 ticks, a pause after the opening kills.
        if (score < 4) return 30;
        if (score < 10) return 200;
        if (score < 50) return 40;
        if (score < 100) return 20;
        if (score < 150) return 10;
        return 20;
    }

    /** How many cubes launch from new spawn points in one cycle: 1 below 150 kills, 3 below 300, then 5. */
    public static int getSpawnBatchSize() {
        if (score < 150) return 1;
        if (score < 300) return 3;
        return 5;
    }

    /**
     * Move-speed multiplier by kill count: normal up to 200 kills, ×1.15 up to
     * 300, then ×1.4.
     */
    public static double getSpeedMultiplier() {
        if (score < 200) return 1.0;
        if (score < 300) return 1.15;
        return 1.4;
    }

    /**
     * Runs the state machine and manages the countdown sounds and the BGM.
     */
    public static void tick(class_310 client) {
        // Only the countdown resets here. Score, difficulty and music counters are kept.
        if (client.field_1687 == null || client.field_1724 == null) {
            // Without a world, fall back to the start of the countdown.
            phase = Phase.COUNTDOWN;
            countdown = 3;
            countdownTicks = 0;
            return;
        }

        switch (phase) {
            case COUNTDOWN -> tickCountdown(client);
            case RUNNING -> tickRunning(client);
            case GAME_OVER -> tickGameOver(client);
        }
    }

    private static void tickCountdown(class_310 client) {
        countdownTicks++;
        // Every 20 ticks the count drops by one; at zero the game starts.
        if (countdownTicks % 20 == 0) {
            countdown--;
            if (countdown >= 1) {
                float pitch = 0.85f + countdown * 0.1f;
                playSound(client, COUNT_SOUND, 0.8f, pitch);
            } else {
                countdown = 0;
                phase = Phase.RUNNING;
                playSound(client, GO_SOUND, 0.9f, 1.0f);
                startMusic(client);
            }
        }
    }

    private static void tickRunning(class_310 client) {
        // Difficulty: how fast the enemy moves — caps at about ×1.8.
        difficultyTicks++;
        // Every 300 ticks (15s) difficulty rises by 0.05 from 1.0. It takes about 16 steps,
        // roughly 4 minutes, to reach the cap.
        if (difficultyTicks >= 15 * 20) {
            difficultyTicks = 0;
            if (difficulty < 1.8f) {
                difficulty += 0.05f;
            }
        }

        // BGM: restart it if it is not playing, and apply the volume fade.
        musicTicks++;
        // This restarts the music if it stopped. musicTicks keeps counting, so the fade continues
        // rather than starting over.
        if (music == null || !client.method_1483().method_4877(music)) {
            startMusic(client);
        }
        // Only instances of this type take a volume update each tick.
        if (music instanceof NichtmcGlobalSoundInstance m) {
            m.setVolume(musicVolume(musicTicks));
        }
    }

    /**
     * Two-phase fade: the first ~50s quiet, after which it rises quickly.
     * <ul>
     *   <li>tick 0–1000: 0.15</li>
     *   <li>tick 1000–1300: linear 0.15 → 0.9</li>
     *   <li>tick 1300+: 0.9</li>
     * </ul>
     */
    private static float musicVolume(int ticks) {
        if (ticks < 1000) {
            return 0.15f;
        }
        if (ticks < 1300) {
            // For example, tick 1150 gives t = 0.5, so the volume is 0.15 + 0.375 = 0.525.
            float t = (ticks - 1000) / 300.0f;
            return 0.15f + t * 0.75f;
        }
        return 0.9f;
    }

    private static void tickGameOver(class_310 client) {
        gameOverTicks++;
        // 6s linger, then back to the title screen.
        if (gameOverTicks >= 6 * 20) {
            client.field_1687.method_8525();
            client.method_18099();
            client.method_1507(new class_442());
        }
    }

    /**
     * Ends the game and stops the background music right away.
     */
    public static void gameOver(class_310 client) {
        // Repeat calls are ignored, so the linger timer is not reset by later hits.
        if (phase == Phase.GAME_OVER) return;
        phase = Phase.GAME_OVER;
        gameOverTicks = 0;
        if (music != null) {
            client.method_1483().method_4870(music);
            music = null;
        }
    }

    private static void startMusic(class_310 client) {
        // The volume starts at the current fade level, so a restart mid-game does not jump back to
        // the quiet start.
        if (client.field_1724 == null) return;

        // Non-positional background music at the current fade volume.
        music = new NichtmcGlobalSoundInstance(
                class_3414.method_47908(MUSIC_SOUND),
                musicVolume(musicTicks),
                1.0f,
                true // looping
        );
        client.method_1483().method_4873(music);
    }

    private static void playSound(class_310 client, class_2960 id, float vol, float pitch) {
        client.method_1483().method_4873(new NichtmcGlobalSoundInstance(
                class_3414.method_47908(id),
                vol,
                pitch
        ));
    }
}
