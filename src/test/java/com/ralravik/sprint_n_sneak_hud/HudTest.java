/*
 * Checks what the HUD draws on each frame: which sprite, text or resource-pack texture each
 * indicator uses for the key, sprinting and sneaking state, and where the anchors place it in the
 * stub's 480x270 window. Each "frame" line prints one line per draw, with the sprint indicator
 * before the sneak indicator. The expected strings therefore read frame by frame.
 */
package com.ralravik.sprint_n_sneak_hud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

class HudTest extends HostTest {
    @Test
    void sprintIndicatorFollowsThePlayerWhenToggleDisplayIsOff() throws Exception {
        write(CONFIG, "{\"sprintToggleDisplay\": false, \"sprintColorOn\": 65280, \"sprintOpacityOn\": 128,"
                + " \"sprintUseTextOff\": true, \"sprintTextOff\": \"walk\"}");
        // Colour 65280 is 00FF00 and opacity 128 is alpha 80, giving 8000FF00 once the player
        // sprints; before that, even with the key down, the off text is drawn.
        assertEquals("""
                text "walk" at 10,10 size 24x9 colour FFFFFFFF
                text "walk" at 10,10 size 24x9 colour FFFFFFFF
                sprite minecraft:mob_effect/speed at 10,10 size 25x25 colour 8000FF00
                """, run("frame", "press sprint", "frame", "sprinting on", "frame"));
    }

    @Test
    void sprintIndicatorFollowsTheKeyWhenToggleDisplayIsOn() throws Exception {
        // With toggle display on, sprinting alone keeps the slowness sprite; only the key state
        // switches to speed and back.
        assertEquals("""
                sprite minecraft:mob_effect/slowness at 10,10 size 25x25 colour FFFFFFFF
                sprite minecraft:mob_effect/speed at 10,10 size 25x25 colour FFFFFFFF
                sprite minecraft:mob_effect/slowness at 10,10 size 25x25 colour FFFFFFFF
                """, run("sprinting on", "frame", "press sprint", "frame", "release sprint", "frame"));
    }

    @Test
    void disabledIndicatorsDrawNothing() throws Exception {
        write(CONFIG, "{\"sprintEnabled\": false, \"sneakEnabled\": false}");
        assertEquals("", run("press sprint", "press sneak", "frame"));
    }

    @Test
    void sneakIndicatorMirrorsTheStandingSpriteWhileTheKeyIsDown() throws Exception {
        write(CONFIG, "{\"sprintEnabled\": false, \"sneakEnabled\": true}");
        // The crouching draw starts at the far corner, 10 + 25 = 35 and 45 + 25 = 70, with a
        // negative size, so the flipped sprite covers the standing square.
        assertEquals("""
                sprite minecraft:mob_effect/jump_boost at 10,45 size 25x25 colour FF0000FF
                sprite minecraft:mob_effect/jump_boost at 35,70 size -25x-25 colour FFFF0000
                """, run("frame", "press sneak", "frame"));
    }

    @Test
    void mirroredSneakSpriteCoversTheStandingRectangleAtEveryAnchor() throws Exception {
        for (String anchor : SprintNSneakHUD.anchors) {
            // BeforeEach runs once per test method, so each anchor clears the directory and Config
            // itself.
            freshGame();
            write(CONFIG, "{\"sprintEnabled\": false, \"sneakEnabled\": true, \"sneakAnchor\": \"" + anchor + "\"}");
            String[] draws = run("frame", "press sneak", "frame").split("\n");
            assertEquals(rectangle(draws[0]), rectangle(draws[1]), anchor);
        }
    }

    @Test
    void resourcePackTexturesReplaceTheSpritesAndUnreadableOnesAreSkipped() throws Exception {
        write(CONFIG, "{\"sneakEnabled\": true, \"sneakSize\": 20}");
        writeImage(PACK + "walking.png", 16);
        writeImage(PACK + "crouching.png", 64);
        write(PACK + "sprinting.png", "not an image");
        // The textures are 16 and 64 pixels but are drawn at the configured 25 and 20. In the
        // second frame the sprint indicator, whose pressed file is not an image, adds no line, and
        // the crouching texture is drawn at 10,45 without mirroring.
        assertEquals("""
                texture sprint-n-sneak-hud:walking.png at 10,10 size 25x25 colour FFFFFFFF
                sprite minecraft:mob_effect/jump_boost at 10,45 size 20x20 colour FF0000FF
                texture sprint-n-sneak-hud:crouching.png at 10,45 size 20x20 colour FFFF0000
                """, run("frame", "press sprint", "press sneak", "frame"));
    }

    @Test
    void anchorsPlaceTheIndicatorFromTheWindowSize() throws Exception {
        // The middle anchors give (480 − 25) / 2 + 10 = 237 across and (270 − 25) / 2 + 10 = 132
        // down, and the far edges give 480 − 25 − 10 = 445 and 270 − 25 − 10 = 235. The unknown
        // name Nowhere falls back to 10,10. Map.of takes at most ten pairs, and all ten are used
        // here.
        Map<String, String> expected = Map.of("Top Left", "10,10", "Top Middle", "237,10", "Top Right", "445,10",
                "Middle Left", "10,132", "Center", "237,132", "Middle Right", "445,132",
                "Bottom Left", "10,235", "Bottom Middle", "237,235", "Bottom Right", "445,235", "Nowhere", "10,10");
        for (var anchor : expected.entrySet()) {
            freshGame();
            write(CONFIG, "{\"sprintAnchor\": \"" + anchor.getKey() + "\"}");
            assertEquals("sprite minecraft:mob_effect/slowness at " + anchor.getValue() + " size 25x25 colour FFFFFFFF\n",
                    run("frame"), anchor.getKey());
        }
    }

    /** The drawn rectangle as left, top, width, height, whichever way the draw is mirrored. */
    private static String rectangle(String draw) {
        // Minus signs are allowed because mirrored draws carry negative sizes.
        Matcher m = Pattern.compile("at (-?\\d+),(-?\\d+) size (-?\\d+)x(-?\\d+)").matcher(draw);
        m.find();
        int x = Integer.parseInt(m.group(1)), y = Integer.parseInt(m.group(2));
        int w = Integer.parseInt(m.group(3)), h = Integer.parseInt(m.group(4));
        // For 35,70 size -25x-25 this gives [10, 45, 25, 25], the same as the standing draw at
        // 10,45 size 25x25.
        return Arrays.toString(new int[] {Math.min(x, x + w), Math.min(y, y + h), Math.abs(w), Math.abs(h)});
    }
}
