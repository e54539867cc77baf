// Small working replacement for Cloth Config's requirement: whether an entry may be edited now.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

public interface Requirement {
    boolean check();

    /** Met while the toggle, as currently set on the screen, is on. */
    static Requirement isTrue(BooleanListEntry toggle) {
        return toggle::getValue;
    }
}
