package com.veltavia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/** Job 11: the options screen with its FOV slider. */
class OptionsTest {

    private static Object shownFov() throws ReflectiveOperationException {
        Object slider = Game.client.field_1755.children().get(0);
        Field lastShown = NichtmcFovSlider.class.getDeclaredField("lastShown");
        lastShown.setAccessible(true);
        return lastShown.get(slider);
    }

    @Test
    void fovSliderSetsTheOptionAndZurueckReturns() throws ReflectiveOperationException {
        Game.run("tick 1", "click 427 240", "tick 1");
        assertEquals("NichtmcOptionsScreen", Game.status().get("screen"));
        assertEquals(70, shownFov());

        Game.run("click 487 240", "tick 1");
        assertEquals("79", Game.status().get("fov"));
        assertEquals(79, shownFov());
        BufferedImage frame = Game.screenshot();
        assertEquals(0x4A6BD6, Game.rgb(frame, 480, 230), "filled to 70 %");
        assertEquals(0x1E1E1E, Game.rgb(frame, 500, 230));

        Game.run("drag 200 240", "tick 1");
        assertEquals("30", Game.status().get("fov"));
        Game.run("drag 700 240", "tick 1");
        assertEquals("100", Game.status().get("fov"));
        assertEquals(100, shownFov());

        Game.run("key ESCAPE");
        assertEquals("class_442", Game.status().get("screen"));
        Game.run("click 427 240", "click 427 309");
        assertEquals("class_442", Game.status().get("screen"));
        assertEquals("100", Game.status().get("fov"));
    }
}
