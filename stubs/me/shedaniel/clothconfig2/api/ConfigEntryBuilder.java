// Small working replacement for Cloth Config's entry builders: each entry parses what is typed
// into it and refuses what does not fit.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.ListEntry;
import me.shedaniel.clothconfig2.impl.builders.DropdownMenuBuilder;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public FieldBuilder<Boolean, BooleanListEntry> startBooleanToggle(Component label, boolean value) {
        return new FieldBuilder<>(new BooleanListEntry(label, value));
    }

    public FieldBuilder<Integer, ListEntry<Integer>> startIntField(Component label, int value) {
        return new FieldBuilder<>(new ListEntry<>(label, value, ConfigEntryBuilder::parseInt, String::valueOf));
    }

    public FieldBuilder<String, ListEntry<String>> startStrField(Component label, String value) {
        return new FieldBuilder<>(new ListEntry<>(label, value, input -> input, input -> input));
    }

    public FieldBuilder<Integer, ListEntry<Integer>> startColorField(Component label, int value) {
        return new FieldBuilder<>(new ListEntry<>(label, value, input -> {
            try {
                int color = Integer.parseInt(input.startsWith("#") ? input.substring(1) : input, 16);
                if (color >= 0 && color <= 0xFFFFFF) return color;
            } catch (NumberFormatException ignored) {
            }
            throw new IllegalArgumentException("not a hex colour such as #FF8800: " + input);
        }, color -> String.format("#%06X", color)));
    }

    public FieldBuilder<Integer, ListEntry<Integer>> startIntSlider(Component label, int value, int min, int max) {
        return new FieldBuilder<>(new ListEntry<>(label, value, input -> {
            int number = parseInt(input);
            if (number < min || number > max) throw new IllegalArgumentException("outside " + min + " to " + max + ": " + input);
            return number;
        }, String::valueOf));
    }

    public <T> DropdownMenuBuilder<T> startDropdownMenu(Component label, DropdownMenuBuilder.TopCellElementBuilder<T> topCell, DropdownMenuBuilder.CellCreatorBuilder<T> cells) {
        // The cells argument is dropped here, while Cloth Config uses it to build the open menu's
        // cells; the entry and its parser come from the top cell alone.
        return new DropdownMenuBuilder<>(label, topCell);
    }

    private static int parseInt(String input) {
        try {
            return Integer.parseInt(input.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a whole number: " + input);
        }
    }
}
