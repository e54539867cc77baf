// Small working replacement for Cloth Config's field builder: configures one entry, then hands it out.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import me.shedaniel.clothconfig2.api.Requirement;
import me.shedaniel.clothconfig2.gui.entries.ListEntry;
import net.minecraft.network.chat.Component;

public class FieldBuilder<T, E extends ListEntry<T>> {
    protected final E entry;

    public FieldBuilder(E entry) {
        this.entry = entry;
    }

    public FieldBuilder<T, E> setDefaultValue(T defaultValue) {
        entry.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T, E> setTooltip(Component tooltip) {
        entry.tooltip = tooltip;
        return this;
    }

    public FieldBuilder<T, E> setSaveConsumer(Consumer<T> saveConsumer) {
        entry.saveConsumer = saveConsumer;
        return this;
    }

    public FieldBuilder<T, E> setRequirement(Requirement requirement) {
        entry.requirement = requirement;
        return this;
    }

    /**
     * Returns the entry made up front, while Cloth Config's field builders create a new entry in
     * build.
     */
    public E build() {
        return entry;
    }
}
