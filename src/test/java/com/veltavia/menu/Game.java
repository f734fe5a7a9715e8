package com.veltavia.menu;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.class_310;

/** Test helper: one game per JVM (surefire forks per test class), started as KnotClient starts it, driven by its input commands. */
final class Game {
    static Path dir;
    static class_310 client;

    private Game() {
    }

    static synchronized class_310 start() {
        if (client == null) {
            try {
                dir = Files.createTempDirectory("nichtmc");
                client = KnotClient.launch(dir);
            } catch (Exception e) {
                // If the launch throws, client stays null, and the next call tries again in a new
                // temporary directory.
                throw new IllegalStateException(e);
            }
        }
        return client;
    }

    /** Runs commands and returns what they printed, log lines included. */
    static String run(String... commands) {
        start();
        return capture(() -> {
            try {
                for (String command : commands) client.command(command, System.out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Runs the action and returns what it printed, log lines included. */
    static String capture(Runnable action) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(buffer, true);
        // Both streams go to one buffer, so log lines on stderr land among the command output in
        // the order they were written.
        System.setOut(capture);
        System.setErr(capture);
        try {
            action.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // Echoes the captured text to the real stdout, so it still shows in the test output.
        out.print(buffer);
        return buffer.toString();
    }

    static Map<String, String> status() {
        Map<String, String> status = new LinkedHashMap<>();
        for (String line : run("status").split("\n")) {
            int colon = line.indexOf(": ");
            // Only the first ": " splits, so "a: b: c" gives key a and value "b: c". Lines without
            // ": ", or starting with it, are skipped, and a repeated key keeps its last value.
            if (colon > 0) status.put(line.substring(0, colon), line.substring(colon + 2));
        }
        return status;
    }

    static BufferedImage screenshot() {
        try {
            Path file = Files.createTempFile(dir, "frame", ".png");
            run("screenshot " + file);
            return ImageIO.read(file.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** From the title menu into a configured arena round. */
    static String enterArena() {
        return run("click 427 210", "tick 2");
    }

    static int rgb(BufferedImage image, int x, int y) {
        // Drops the alpha byte: 0xFF4A6BD6 becomes 0x4A6BD6.
        return image.getRGB(x, y) & 0xFFFFFF;
    }

    /** Pixels in the rectangle whose colour is within 40 of the given one on every channel. */
    static int count(BufferedImage image, int x0, int y0, int x1, int y1, int rgb) {
        int n = 0;
        // x1 and y1 are exclusive: (420, 232, 435, 248) covers 15 by 16 pixels.
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int c = rgb(image, x, y);
                boolean near = true;
                // Shifts 0, 8 and 16 compare blue, green and red. A difference of exactly 40 still
                // counts.
                for (int shift = 0; shift < 24; shift += 8) near &= Math.abs((c >> shift & 0xFF) - (rgb >> shift & 0xFF)) <= 40;
                if (near) n++;
            }
        }
        return n;
    }
}
