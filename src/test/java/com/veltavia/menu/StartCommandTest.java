/*
 * Runs the game as a separate process through KnotClient, with the java agent and mod classes
 * taken from system properties. It feeds four commands on stdin, then keeps the output, the exit
 * code and a menu screenshot for the tests. BeforeAll runs once, so every test checks the same
 * single run. Four saves are made first, to show which ones the title menu deletes.
 */
package com.veltavia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 1, 2 and 12 through the README's start command. */
class StartCommandTest {
    static Path dir;
    static String output;
    static int exitCode;
    static BufferedImage menu;

    @BeforeAll
    static void startGame() throws Exception {
        dir = Files.createTempDirectory("nichtmc-start");
        // Each save gets a level.dat, so only the name decides: adam_welt and adam_welt_3 must go,
        // while adam_welten and other stay.
        for (String world : new String[]{"adam_welt", "adam_welt_3", "adam_welten", "other"}) {
            Files.createDirectories(dir.resolve("saves/" + world));
            Files.writeString(dir.resolve("saves/" + world + "/level.dat"), world);
        }
        Process game = new ProcessBuilder("java", "-javaagent:" + System.getProperty("standin.jar"),
                "-cp", System.getProperty("mod.classes"), "net.fabricmc.loader.impl.launch.knot.KnotClient",
                "--gameDir", dir.toString()).redirectErrorStream(true).start();
        // Closing stdin ends the input after four commands; click 427 270 presses the third
        // button, and the status after it must print nothing.
        game.getOutputStream().write(("tick 2\nscreenshot " + dir.resolve("menu.png") + "\nclick 427 270\nstatus\n")
                .getBytes(StandardCharsets.UTF_8));
        game.getOutputStream().close();
        output = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The test stops here if the game has not exited within 60 seconds; only then is exitValue
        // read.
        assertTrue(game.waitFor(60, TimeUnit.SECONDS));
        exitCode = game.exitValue();
        menu = ImageIO.read(dir.resolve("menu.png").toFile());
    }

    @Test
    void modLoads() {
        assertTrue(output.contains("[AdamMenu] Main menu mod loaded"), output);
    }

    @Test
    void titleMenuReplacedAndOldWorldsDeleted() {
        assertEquals(0x000000, Game.rgb(menu, 20, 20), "black, no panorama");
        assertEquals(0x000000, Game.rgb(menu, 427, 120));
        // The three buttons at y 210, 240 and 270 each need grey frames at x 317 and 536, a dark
        // fill and a light label.
        for (int y : new int[]{210, 240, 270}) {
            assertEquals(0x6A6A6A, Game.rgb(menu, 317, y), "left frame of the button at " + y);
            assertEquals(0x6A6A6A, Game.rgb(menu, 536, y), "right frame of the button at " + y);
            assertEquals(0x1E1E1E, Game.rgb(menu, 322, y));
            assertTrue(Game.count(menu, 367, y - 8, 487, y + 8, 0xE8E8E8) > 20, "label at " + y);
        }
        assertFalse(Files.exists(dir.resolve("saves/adam_welt")));
        assertFalse(Files.exists(dir.resolve("saves/adam_welt_3")));
        assertTrue(Files.exists(dir.resolve("saves/other/level.dat")));
        assertTrue(Files.exists(dir.resolve("saves/adam_welten/level.dat")), "a save that only begins with the name stays");
    }

    @Test
    void verlassenStopsTheGame() {
        assertEquals(0, exitCode);
        assertFalse(output.contains("screen:"), "no command runs after Verlassen");
    }
}
