// Small working replacement for Cloth Config's dropdown builder: typed text is mapped through the
// top cell; with suggestion mode off it must be one of the selections.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import me.shedaniel.clothconfig2.gui.entries.ListEntry;
import net.minecraft.network.chat.Component;

public class DropdownMenuBuilder<T> extends FieldBuilder<T, ListEntry<T>> {
    private final List<T> selections = new ArrayList<>();
    private boolean suggestionMode = true;

    public DropdownMenuBuilder(Component label, TopCellElementBuilder<T> topCell) {
        super(new ListEntry<>(label, topCell.value(), null, String::valueOf));
        entry.parser = input -> {
            T value = topCell.toObject().apply(input);
            if (value == null || !suggestionMode && !selections.contains(value))
                throw new IllegalArgumentException("not one of " + selections + ": " + input);
            return value;
        };
    }

    @Override
    public DropdownMenuBuilder<T> setDefaultValue(T defaultValue) {
        super.setDefaultValue(defaultValue);
        return this;
    }

    public DropdownMenuBuilder<T> setSelections(Iterable<T> selections) {
        selections.forEach(this.selections::add);
        return this;
    }

    public DropdownMenuBuilder<T> setSuggestionMode(boolean suggestionMode) {
        this.suggestionMode = suggestionMode;
        return this;
    }

    /** The cell at the top of the menu: its value, and how typed text becomes a value. */
    public record TopCellElementBuilder<T>(T value, Function<String, T> toObject) {
        public static <T> TopCellElementBuilder<T> of(T value, Function<String, T> toObject) {
            return new TopCellElementBuilder<>(value, toObject);
        }
    }

    /** Draws the cells of the open menu; the host draws no menus, so it holds nothing. */
    public static class CellCreatorBuilder<T> {
        public static <T> CellCreatorBuilder<T> of() {
            return new CellCreatorBuilder<>();
        }
    }
}
