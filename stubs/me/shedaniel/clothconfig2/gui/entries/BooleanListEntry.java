// Small working replacement for Cloth Config's boolean toggle entry: takes true or false.
package me.shedaniel.clothconfig2.gui.entries;

import net.minecraft.network.chat.Component;

public class BooleanListEntry extends ListEntry<Boolean> {
    public BooleanListEntry(Component label, boolean value) {
        super(label, value, input -> switch (input.trim().toLowerCase()) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException("not true or false: " + input);
        }, String::valueOf);
    }
}
