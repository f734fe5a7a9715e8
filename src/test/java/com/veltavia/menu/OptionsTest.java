/*
 * Drives the options screen in one test: it opens the screen from the title menu, sets the FOV by
 * click and by drag, checks the slider's drawing in screenshots, and goes back with ESCAPE. Each
 * step rests on the state the one before left.
 */
package com.veltavia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Job 11: the options screen with its FOV slider. */
class OptionsTest {

    /** The middle of the slider, where its label stands. */
    private static int[] label(BufferedImage frame) {
        // Reads a 95 × 20 block of ARGB pixels from (380, 230) row by row, for comparing two
        // frames.
        return frame.getRGB(380, 230, 95, 20, null, 0, 95);
    }

    @Test
    void fovSliderSetsTheOptionAndZurueckReturns() {
        Game.run("tick 1", "click 427 240", "tick 1");
        assertEquals("NichtmcOptionsScreen", Game.status().get("screen"));

        Game.run("click 487 240", "tick 1");
        assertEquals("79", Game.status().get("fov"));
        BufferedImage frame = Game.screenshot();
        assertTrue(Game.count(frame, 290, 150, 564, 190, 0xFFFFFF) > 500, "title");
        assertTrue(Game.count(frame, 380, 230, 475, 250, 0xE8E8E8) > 30, "label");
        assertEquals(0x4A6BD6, Game.rgb(frame, 480, 230), "filled to 70 %");
        assertEquals(0x1E1E1E, Game.rgb(frame, 500, 230));

        // Dragging far to either side stops at the ends of the range, 30 and 100.
        Game.run("drag 200 240", "tick 1");
        assertEquals("30", Game.status().get("fov"));
        Game.run("drag 700 240", "tick 1");
        assertEquals("100", Game.status().get("fov"));
        assertFalse(Arrays.equals(label(frame), label(Game.screenshot())), "the label follows the value");

        Game.run("key ESCAPE");
        assertEquals("class_442", Game.status().get("screen"));
        // Reopens the screen and clicks at y 309; the title menu must come back with the FOV still
        // 100.
        Game.run("click 427 240", "click 427 309");
        assertEquals("class_442", Game.status().get("screen"));
        assertEquals("100", Game.status().get("fov"));
    }
}
