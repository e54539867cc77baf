// Small working replacement for Cloth Config's config screen: numbered entries across its
// categories; Save hands each value to its consumer, runs the saving runnable and returns to the parent.
package me.shedaniel.clothconfig2.gui;

import java.util.List;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.ListEntry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    public final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Component title, Screen parent, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    /** Entries are numbered from 1 across all categories, in order. */
    public ListEntry<?> entry(int number) {
        List<ListEntry<?>> entries = categories.stream().flatMap(category -> category.entries.stream()).toList();
        if (number < 1 || number > entries.size()) throw new IllegalArgumentException("no entry " + number);
        return entries.get(number - 1);
    }

    public void save() {
        categories.forEach(category -> category.entries.forEach(ListEntry::save));
        savingRunnable.run();
        Minecraft.getInstance().gui.setScreen(parent);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(getTitle().getString());
        int number = 0;
        for (ConfigCategory category : categories) {
            text.append("\n[").append(category.name.getString()).append(']');
            for (ListEntry<?> entry : category.entries) text.append(String.format("%n%3d. %s", ++number, entry));
        }
        return text.toString();
    }
}
