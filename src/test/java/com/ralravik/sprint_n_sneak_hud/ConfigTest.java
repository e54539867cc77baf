/*
 * Drives the example host through scripted lines and checks how the mod's config is read from and
 * written to its JSON file in the test game directory, and how its config screen accepts, refuses
 * and saves edits. Each test starts from the empty directory that HostTest prepares and may write
 * a config file first. It then calls run once and checks the printed host output or the file left
 * behind. Numbers in "set" lines count entries across all of the screen's categories, so 2, 6, 7,
 * 10, 12 and 14 depend on the order in which the mod adds its entries.
 */
package com.ralravik.sprint_n_sneak_hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class ConfigTest extends HostTest {
    /**
     * Sent as a line starting with a slash, so the host passes the rest to its client command
     * dispatcher.
     */
    static final String OPEN = "/sprint_n_sneak_hud_config";

    static String configFile() throws Exception {
        return Files.readString(GAME.resolve(CONFIG));
    }

    @Test
    void missingConfigFileIsWrittenWithTheDefaults() throws Exception {
        // Even with no lines, the host starts the mod, so the file appears from initialisation
        // alone; comparing parsed JSON trees ignores layout and spacing.
        run();
        assertEquals(new Gson().toJsonTree(new Config()), JsonParser.parseString(configFile()));
    }

    @Test
    void fieldsAbsentFromTheFileKeepTheirDefaults() throws Exception {
        write(CONFIG, "{\"sprintSize\": 40}");
        // Only the size comes from the file, giving 40x40, while position 10,10, the slowness
        // sprite and white keep their defaults.
        assertEquals("sprite minecraft:mob_effect/slowness at 10,10 size 40x40 colour FFFFFFFF\n", run("frame"));
    }

    @Test
    void emptyOrMalformedFileLeavesTheDefaultsInPlace() throws Exception {
        // Both the empty text and a JSON object cut off after its first field fall back to the
        // default size 25.
        for (String text : new String[] {"", "{\"sprintSize\": 40,"}) {
            write(CONFIG, text);
            assertEquals("sprite minecraft:mob_effect/slowness at 10,10 size 25x25 colour FFFFFFFF\n", run("frame"));
        }
    }

    @Test
    void clientCommandOpensTheScreenOverTheOneOpenBefore() throws Exception {
        // The second command opens a screen over the first, so the first save returns to the first
        // screen, which "screen" prints in full, and the second save leaves no screen.
        String out = run(OPEN, OPEN, "save", "screen", "save", "screen");
        assertTrue(out.startsWith("Sprint 'n Sneak HUD\n[Sprint]\n  1. Show sprint indicator: true"), out);
        assertTrue(out.endsWith("\nno screen\n"), out);
    }

    @Test
    void modMenuEntryOpensTheSameScreen() throws Exception {
        // Setting entry 2 to 30 moves the drawn sprite from 10,10 to 30,10, which shows that Mod
        // Menu reaches the same entries as the command.
        String out = run("modmenu", "set 2 30", "save", "frame");
        assertTrue(out.endsWith("\nsprite minecraft:mob_effect/slowness at 30,10 size 25x25 colour FFFFFFFF\n"), out);
    }

    @Test
    void savedScreenChangesTheFileAndTheNextFrame() throws Exception {
        // With the key pressed, the speed sprite lands at the bottom right of the fixed 480x270
        // window: 480 − 25 − 10 = 445 across and 270 − 25 − 10 = 235 down.
        String out = run(OPEN, "set 14 Bottom Right", "set 10 #FF8800", "save", "press sprint", "frame", "screen");
        assertTrue(out.endsWith("sprite minecraft:mob_effect/speed at 445,235 size 25x25 colour FFFF8800\nno screen\n"), out);
        assertTrue(configFile().contains("\"sprintAnchor\": \"Bottom Right\""));
    }

    @Test
    void inputThatDoesNotFitIsRefusedAndTheValueStays() throws Exception {
        // Each bad value throws inside set before the host echoes the entry, so the output holds
        // only the five refusals, and the save after them writes the untouched defaults.
        String out = run(OPEN, "set 2 abc", "set 12 256", "set 10 orange", "set 14 Nowhere", "set 1 maybe", "save");
        assertEquals("""
                refused: not a whole number: abc
                refused: outside 0 to 255: 256
                refused: not a hex colour such as #FF8800: orange
                refused: not one of [Top Left, Top Middle, Top Right, Middle Left, Center, Middle Right, Bottom Left, Bottom Middle, Bottom Right]: Nowhere
                refused: not true or false: maybe
                """, out);
        assertEquals(new Gson().toJsonTree(new Config()), JsonParser.parseString(configFile()));
    }

    @Test
    void textFieldIsEditableOnlyWhileItsToggleIsOnOnTheScreen() throws Exception {
        // Entry 7 is editable only while toggle 6 reads true on the screen, not in the saved
        // config. The first set is refused, and reset 6 turns the toggle off again, so reset 7 is
        // refused and Run is what gets saved.
        String out = run(OPEN, "set 7 Run", "set 6 true", "set 7 Run", "reset 6", "reset 7", "save");
        assertEquals("""
                refused: Sprinting text is disabled
                  6. Text while sprinting: true (Show text instead of the icon while sprinting)
                  7. Sprinting text: Run (Text shown while sprinting)
                  6. Text while sprinting: false (Show text instead of the icon while sprinting)
                refused: Sprinting text is disabled
                """, out);
        assertTrue(configFile().contains("\"sprintTextOn\": \"Run\""));
    }

    @Test
    void everyLabelHasAnEnglishText() throws Exception {
        String screen = run(OPEN, "screen");
        // Fails if the printed screen holds any text starting with the mod's translation key
        // prefix, which is how a label without English text would show.
        assertFalse(screen.contains("sprint_n_sneak_hud."), screen);
    }
}
