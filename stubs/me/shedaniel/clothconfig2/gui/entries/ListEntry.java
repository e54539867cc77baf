// Small working replacement for Cloth Config's list entry: the value as set on the screen, its
// default, tooltip, save consumer and requirement.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Function;
import me.shedaniel.clothconfig2.api.Requirement;
import net.minecraft.network.chat.Component;

public class ListEntry<T> {
    public final Component label;
    private final Function<T, String> format;
    /** Turns typed text into a value; throws IllegalArgumentException for text that does not fit. */
    public Function<String, T> parser;
    public T value, defaultValue;
    public Component tooltip;
    public Consumer<T> saveConsumer;
    public Requirement requirement;

    public ListEntry(Component label, T value, Function<String, T> parser, Function<T, String> format) {
        this.label = label;
        this.value = value;
        this.parser = parser;
        this.format = format;
    }

    public T getValue() {
        return value;
    }

    public boolean isEditable() {
        return requirement == null || requirement.check();
    }

    public void set(String input) {
        if (!isEditable()) throw new IllegalStateException(label.getString() + " is disabled");
        value = parser.apply(input);
    }

    public void reset() {
        set(format.apply(defaultValue));
    }

    public void save() {
        if (saveConsumer != null) saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        return label.getString() + ": " + format.apply(value) + (tooltip == null ? "" : " (" + tooltip.getString() + ")")
                + (isEditable() ? "" : " [disabled]");
    }
}
