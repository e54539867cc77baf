// Stand-in for the game's font (not rebuilt): a fixed advance of 6 per character.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return 6 * text.length();
    }
}
